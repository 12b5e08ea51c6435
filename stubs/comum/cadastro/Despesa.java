// Substituto do framework ausente: classificação da despesa; só a máscara do código (8 dígitos) é usada.
package comum.cadastro;

public class Despesa {

    public static String mascara = "#.#.##.##.##";
}
