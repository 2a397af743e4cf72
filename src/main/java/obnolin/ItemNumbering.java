/*
 * Converts positive item numbers into labels: Roman numerals from a symbol table indexed by value,
 * or repeated capital letters.
 */
package obnolin;

/// Class to handle numbering where a number is numbered according to a pattern
public class ItemNumbering {
	private static char[] romanSymbols = new char[1001];

	public static String toRoman(int itemNumber) {
		romanSymbols[1] = 'I';
		romanSymbols[5] = 'V';
		romanSymbols[10] = 'X';
		romanSymbols[50] = 'L';
		romanSymbols[100] = 'C';
		romanSymbols[500] = 'D';
		romanSymbols[1000] = 'M';

		String romanNumerals = "";
		String ItemCharacters = "";

		int power, digit;

		// Only 1 to 3999 are converted; anything else yields an error text.
		if (itemNumber < 1 || itemNumber >= 4000) {
			ItemCharacters = "outside number range";
		} else {

			// Takes one decimal digit per pass, thousands down to units; 1994 gives M, CM, XC, IV,
			// so MCMXCIV.
			for (power = 3; power >= 0; power--) {
				int unit = (int) Math.pow(10.0, power);
				digit = itemNumber / unit;

				itemNumber -= digit * unit;

				// Nines and fours use subtraction pairs, never at the thousands place since the
				// input stays below 4000.
				if (digit == 9) {
					romanNumerals += "" + romanSymbols[unit] + romanSymbols[unit * 10];
				} else if (digit == 4) {
					romanNumerals += "" + romanSymbols[unit] + romanSymbols[unit * 10 / 2];
				} else {
					if (digit >= 5) {
						romanNumerals += romanSymbols[unit * 10 / 2];
						digit -= 5;
					}

					for (int k = 0; k < digit; k++) {
						romanNumerals += romanSymbols[unit];
					}
				}
			}
			ItemCharacters = romanNumerals;
		}
		return ItemCharacters;
	}

	public static String toLetters(int itemNumber) {
		// n is how many extra copies follow the letter: 27 gives AA, 28 gives BB, 53 gives AAA.
		int n = (itemNumber - 1) / 26;
		char c = (char) (65 + (itemNumber - 1) % 26);
		String ItemCharacters = String.valueOf(c);
		for (int i = 0; i < n; i++) {
			ItemCharacters += c;
		}

		Localizer.debugLog("itemNumber: " + itemNumber + ",  ItemCharacter " + c + ", ItemCharacters: " + ItemCharacters);
		return ItemCharacters;
	}

}
