/**
 * Command-line entry point that hands the empty-words file, the themes file, the input files and
 * an output name to ColoringClass, or prints usage to stderr.
 */
public class Color {

	public static void main(String[] args) {

		if (args.length >= 4) {
			// With arguments a b c d e, the array gets length 2 and holds c and d, while e is kept
			// apart as the output name.
			String[] files = new String[args.length - 3];
			for (int i = 0; i < files.length; i++) {
				files[i] = args[i + 2];
			}

			// algo
			// ----
			System.out.println(args[0] + "  " + args[1] + "  " + args[2]
					+ "  " + args[args.length - 1]);

			ColoringClass cl = new ColoringClass(args[0], args[1], files, args[args.length - 1]);

			cl.color();
		} else {
			// sinon message d'erreur
			// ----------------------
			System.err
					.println("Erreur d'utilisation, vous devez passer les paramètres suivants :");
			System.err.println("1 ==> le fichier de mots vides");
			System.err.println("2 ==> le fichier de thèmes");
			System.err.println("3 ==> de 1 à N fichiers à colorier");
			System.err.println("4 ==> un nom pour les fichiers de sorties.");
		}

	}

}
