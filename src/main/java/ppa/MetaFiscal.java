/*
 * Plain holder for one row of the detailed fiscal-goal compliance result that MetasFiscaisService
 * fills. It carries program, action and physical-goal text, the ficha number, a set of money
 * amounts as doubles, a possui_rcms flag kept as text, and the órgão and exercício the query ran
 * for. Every getter returns its field unchanged and every setter overwrites it, with no checks.
 */
package ppa;

public class MetaFiscal {

    private String programa;
	/**
	 * Filled from the result column named projeto.
	 */
	private String acao;
	private String metaFisica;
	/**
	 * Filled from the id_ficha column.
	 */
	private int ficha;
	private double orcada;
	private double credito;
	/**
	 * Filled from the transferencia column, while tranferenciaAnulada comes from
	 * tranferencia_anulada.
	 */
	private double tranferencia;
	private double especial;
	private double anulados;
	private double tranferenciaAnulada;
	private double reserva;
	private double empenho;
	private double processado;
	private double pago;
	private double dotacao;
	private double saldo;
	/**
	 * Stored as the returned string, with no conversion to a boolean.
	 */
	private String possuiRcms;
	/**
	 * Not read from the result set; copied from the buscarMetaFiscal argument, so every object in
	 * one returned list shares it.
	 */
	private int exercicio;
	/**
	 * Likewise copied from the orgao argument rather than from a result column.
	 */
	private String orgao;
	
	public String getPrograma() {
		return programa;
	}
	public void setPrograma(String programa) {
		this.programa = programa;
	}
	
	public String getAcao() {
		return acao;
	}
	public void setAcao(String acao) {
		this.acao = acao;
	}
	
	public String getMetaFisica() {
		return metaFisica;
	}
	public void setMetaFisica(String metaFisica) {
		this.metaFisica = metaFisica;
	}
	
	public int getFicha() {
		return ficha;
	}
	public void setFicha(int ficha) {
		this.ficha = ficha;
	}
	
	public double getOrcada() {
		return orcada;
	}
	public void setOrcada(double orcada) {
		this.orcada = orcada;
	}
	
	public double getCredito() {
		return credito;
	}
	public void setCredito(double credito) {
		this.credito = credito;
	}
	
	public double getTranferencia() {
		return tranferencia;
	}
	public void setTranferencia(double tranferencia) {
		this.tranferencia = tranferencia;
	}
	
	public double getEspecial() {
		return especial;
	}
	public void setEspecial(double especial) {
		this.especial = especial;
	}
	
	public double getAnulados() {
		return anulados;
	}
	public void setAnulados(double anulados) {
		this.anulados = anulados;
	}
	
	public double getTranferenciaAnulada() {
		return tranferenciaAnulada;
	}
	public void setTranferenciaAnulada(double tranferenciaAnulada) {
		this.tranferenciaAnulada = tranferenciaAnulada;
	}
	
	public double getReserva() {
		return reserva;
	}
	public void setReserva(double reserva) {
		this.reserva = reserva;
	}
	
	public double getEmpenho() {
		return empenho;
	}
	public void setEmpenho(double empenho) {
		this.empenho = empenho;
	}
	
	public double getProcessado() {
		return processado;
	}
	public void setProcessado(double processado) {
		this.processado = processado;
	}
	
	public double getPago() {
		return pago;
	}
	public void setPago(double pago) {
		this.pago = pago;
	}
	
	public double getDotacao() {
		return dotacao;
	}
	public void setDotacao(double dotacao) {
		this.dotacao = dotacao;
	}
	
	public double getSaldo() {
		return saldo;
	}
	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
	
	public String getPossuiRcms() {
		return possuiRcms;
	}
	public void setPossuiRcms(String possuiRcms) {
		this.possuiRcms = possuiRcms;
	}
	
	public int getExercicio() {
		return exercicio;
	}
	public void setExercicio(int exercicio) {
		this.exercicio = exercicio;
	}
	
	public String getOrgao() {
		return orgao;
	}
	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}
}
