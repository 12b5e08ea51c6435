// Substituto do framework ausente: classificação da receita; só a máscara do código (10 dígitos) é usada.
package comum.cadastro;

public class Receita {

    public static String mascara = "#.#.#.#.##.##.##";
}
