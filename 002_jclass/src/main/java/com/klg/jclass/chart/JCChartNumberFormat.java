package com.klg.jclass.chart;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class uses a NumberFormat to localize numbers.
 */
public class JCChartNumberFormat {
	/**
	 * Every instance starts out sharing this one NumberFormat until setNumberFormatterLocale gives
	 * it its own. localize changes its grouping and fraction digits, and restores only the
	 * fraction digits afterwards.
	 */
	private static final NumberFormat defaultFormat = NumberFormat.getInstance(Locale.getDefault());
	private NumberFormat	format		= null;
	private ChartInteriorRegion	region		= null;

	private static final int MAX_FRACTION_DIGITS = 19;

	/**
	 * Constructor that accepts a ChartInteriorRegion.
	 *
	 */
	public JCChartNumberFormat(ChartInteriorRegion region)
	{

		this.region = region;
		format = defaultFormat;
	}

	/**
	 * Localize numbers in a string.
	 *
	 * @param string string to localize
	 * @return localized string
	 */
	public String localize(String string)
	{
		String		results		= null;
		boolean		fullLoc		= false;

		boolean		decimalPadded		= false;
		int			maximumFractionDigits;
		int			minimumFractionDigits;

		// These are saved so they can be restored at the end. The axis precision is applied only
		// for the duration of this call.
		maximumFractionDigits = format.getMaximumFractionDigits();
		minimumFractionDigits = format.getMinimumFractionDigits();

		// Strings are left unchanged on a Microsoft VM
		if (System.getProperty("java.vendor").indexOf("Microsoft") < 0) {
			fullLoc = false;
		}
		else {
			fullLoc = true;
		}

		format.setGroupingUsed(region.getGroupingUsed());

		if (region instanceof JCAxis) {
			int	precision = ((JCAxis)region).getPrecision();

			// A precision of zero or less still allows one fraction digit.
			if (precision > 0) {
				format.setMaximumFractionDigits(precision);
			}
			else {
				format.setMaximumFractionDigits(1);
			}

			decimalPadded = ((JCAxis)region).isDecimalPadded(); // get the JCAxis setting
			if (decimalPadded) {
				format.setMinimumFractionDigits(precision);
			}
		}

		if (fullLoc) {
			results = string;
		}
		else if (region.getNumberLocalization() == false) {
			results = string;
		}
		else {
			results = localizeTokens(string);
		}

		format.setMaximumFractionDigits(maximumFractionDigits);
		format.setMinimumFractionDigits(minimumFractionDigits);

		return results;
	}

	/**
	 * Parse tokens, convert numeric values to NumberFormat format
	 */
	private String localizeTokens(String string)
	{
		String		results		= new String();
		String		token;						// numerical element from label
		String		ltoken	= null;				// rest of a token after 'E' (e.g., "+24"), handled next
		String		delim	= " \t\n\r[]()";	// split numbers from text

		// Delimiters are returned as tokens of their own, so spacing and brackets are copied
		// through unchanged.
		StringTokenizer	st_helper = new StringTokenizer(string, delim, true);

		//
		// Separate number and text characters
		//
		while (st_helper.hasMoreTokens() || ltoken != null) {
			// The loop keeps running after the tokenizer is exhausted while an exponent remainder
			// is still pending.
			if (ltoken != null) {
				token = ltoken;
				ltoken = null;
			}
			else {
				token = st_helper.nextToken();
			}

			//
			// If the delimiter is not in the array,
			// see if the token is a number
			//
            if (delim.indexOf(token) < 0)
            {
				int		exp	= -1;
				String	value = token;

				//
				// Ensure that exponents are transformed correctly
				//
				try {
					// Only an uppercase 'E' splits a token. For "1.5E+24", "1.5" is formatted, 'E'
					// is appended, and "+24" is formatted next as 24. For "Energy", "" fails to
					// parse, so "E" is emitted and "nergy" follows.
					if ((exp = value.indexOf('E')) >= 0) {
						ltoken = token.substring(exp + 1);
						token = token.substring(0, exp);
						value = token;
					}

					Double	dvalue = Double.valueOf(value);		// convert to a number

					int		maximumFractionDigits = format.getMaximumFractionDigits();
					boolean	minimum = true;		// false once the precision limit is reached

					if (exp >= 0) {
						format.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
					}

					//
					// Very small non-zero values may format as "0" or "-0";
					// increase the precision until they show something meaningful.
					//
					string = format.format(dvalue);

					// With a maximum of 1, 0.004 formats as "0". The loop raises it to 2, still
					// "0", then 3, giving "0.004". Once 19 digits are reached, the raw token is
					// used instead.
					while ((string.compareTo("-0") == 0 || string.compareTo("0") == 0) && dvalue.doubleValue() != 0) {
						int	mfd;
						if (format.getMaximumFractionDigits() > MAX_FRACTION_DIGITS) {
							mfd = MAX_FRACTION_DIGITS;
						}
						else {
							mfd = format.getMaximumFractionDigits() + 1;
						}

						format.setMaximumFractionDigits(mfd);

						//
						// Don't exceed MAX_FRACTION_DIGITS fraction digits
						//
						if (mfd == MAX_FRACTION_DIGITS) {
							minimum = false;
							break;
						}

						string = format.format(dvalue);
					}
					if (minimum) {
						results += string;
					} else {
						results += token;
					}
					if (exp >= 0) {
						//
						// Append exponent marker; the rest of the token follows.
						//
						results += 'E';
					}
					// Restores this token's limit, so a mantissa's 19 digits do not carry over to
					// the next token.
					format.setMaximumFractionDigits(maximumFractionDigits);
				} catch (NumberFormatException ne) {
                    // token was not a number
                    results += token; // add it back to the result
                    if (exp >= 0) {
                        results += 'E';
                    }
                }
            }
            else
            {
                results += token;
            }
        }

		return results;
	}

	/**
	 * Set a Locale to use for formatting.  This Locale will be used instead of
	 * the default Locale.
	 * @param l <code>Locale</code> in which to format a number.
	 */
	public void setNumberFormatterLocale(Locale l) {
		format = NumberFormat.getInstance(l);
	}
}
