/*
 * Splits a string into tokens separated by any character of a delimiter set, and also serves as an
 * Enumeration of those tokens. nextToken calls advance in a loop; each step moves position past
 * one delimiter or one whole token and reports whether a token is ready, with -1 marking the end.
 * hasMoreTokens runs the same walk, then restores position and atDelimiter. The public constructor
 * passes no extra delimiters and leaves returnDelims false, so runs of delimiters are skipped and
 * yield no empty tokens.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class TextTokenizer implements Enumeration {

    public String input;
    public int inputLength;
    public String delimiters;
    public String extraDelimiters;
    public boolean returnDelims;
    public boolean atDelimiter;
    /**
     * Largest character among both delimiter sets; any input character above it is rejected
     * without an indexOf search.
     */
    public char maxDelimChar;
    public int position;
    public int tokenStart;
    /**
     * Set to -1 by every setup call; hasMoreTokens answers from it without scanning only when it
     * is 0 or positive, and nextToken decrements it.
     */
    public int cachedCount;

    private TextTokenizer(String input, String delimiters, String extraDelimiters) {
        this(input, delimiters, extraDelimiters, false);
    }

    /**
     * setInput runs after setDelimiters, so its reset of tokenStart to 0 and cachedCount to -1 is
     * what stands.
     */
    private TextTokenizer(String input, String delimiters, String extraDelimiters, boolean returnDelims) {
        setDelimiters(delimiters, extraDelimiters);
        setInput(input);
        setReturnDelims(returnDelims);
    }

    public TextTokenizer(String input, String delimiters) {
        this(input, delimiters, null);
    }

    private void setInput(String newInput) {
        if (newInput == null) {
            throw new NullPointerException();
        }
        input = newInput;
        inputLength = newInput.length();
        atDelimiter = false;
        // Empty input starts at -1, the end marker, so hasMoreTokens is false at once.
        position = (inputLength > 0 ? 0 : -1);
        tokenStart = 0;
        cachedCount = -1;
    }

    private void setDelimiters(String newDelimiters, String newExtraDelimiters) {
        delimiters = newDelimiters;
        extraDelimiters = newExtraDelimiters;
        tokenStart = (position != -1 ? position : inputLength);
        maxDelimChar = 0;
        // With null delimiters maxDelimChar stays 0 and no character matches, so the whole input
        // is a single token.
        for (int i = 0; (delimiters != null) && (i < delimiters.length()); i++) {
            if (maxDelimChar < delimiters.charAt(i)) {
                maxDelimChar = delimiters.charAt(i);
            }
        }
        for (int i = 0; (extraDelimiters != null) && (i < extraDelimiters.length()); i++) {
            if (maxDelimChar < extraDelimiters.charAt(i)) {
                maxDelimChar = extraDelimiters.charAt(i);
            }
        }
        cachedCount = -1;
    }

    public final boolean hasMoreTokens() {
        if (cachedCount == 0) {
            return false;
        } else if (cachedCount > 0) {
            return true;
        }

        // Saved so that the trial walk below leaves the tokenizer where it was; nextToken repeats
        // the walk for real.
        int origPosition = position;
        boolean origAtDelimiter = atDelimiter;

        for (;;) {
            int currentPosition = position;
            boolean currentDelim = atDelimiter;

            boolean retDelim = advance();

            // No progress means the input is exhausted
            if ((position == currentPosition)
                    && (atDelimiter == currentDelim)) {
                position = origPosition;
                atDelimiter = origAtDelimiter;
                return false;
            }

            if (retDelim) {
                position = origPosition;
                atDelimiter = origAtDelimiter;
                return true;
            }
        }
    }

    public final String nextToken() {
        for (;;) {
            int currentPosition = position;
            boolean currentDelim = atDelimiter;

            boolean retDelim = advance();

            if ((position == currentPosition)
                    && (atDelimiter == currentDelim)) {
                throw new NoSuchElementException();
            }

            if (retDelim) {
                cachedCount--;
                // atDelimiter marks a reported delimiter, returned as ""; otherwise the token runs
                // from where this step began to the next delimiter, or to the input end when
                // position is -1.
                return atDelimiter ? "" : input.substring(currentPosition, ((position != -1) ? position : inputLength));
            }
        }
    }

    private boolean advance() {
        // When returning delimiters, a delimiter at the token start, at the very end, or straight
        // after another delimiter is first reported by setting atDelimiter without moving
        // position, which is why the progress checks compare atDelimiter as well as position.
        if (returnDelims && !atDelimiter
                && ((tokenStart == position)
                || ((position == -1)
                && (inputLength == tokenStart)))) {
            char c;
            if (inputLength == tokenStart) {
                atDelimiter = true;
                return true;
            }
            if (((c = input.charAt(position)) <= maxDelimChar)
                    && (((delimiters != null) && (delimiters.indexOf(c) != -1))
                    || ((extraDelimiters != null) && (extraDelimiters.indexOf(c) != -1)))) {
                atDelimiter = true;
                return true;
            }
        }
        if (position == -1) {
            char c;
            if (returnDelims && !atDelimiter
                    && (inputLength > 0)
                    && (((c = input.charAt(inputLength - 1)) <= maxDelimChar)
                    && (((delimiters != null) && (delimiters.indexOf(c) != -1))
                    || ((extraDelimiters != null) && (extraDelimiters.indexOf(c) != -1))))) {
                atDelimiter = true;
                return true;
            } else {
                return false;
            }
        }
        char c = input.charAt(position);
        if (returnDelims && !atDelimiter
                && (position > tokenStart)) {
            char pc = input.charAt(position - 1);
            if ((c <= maxDelimChar)
                    && (pc <= maxDelimChar)
                    && ((((delimiters != null) && (delimiters.indexOf(c) != -1))
                    || ((extraDelimiters != null) && (extraDelimiters.indexOf(c) != -1)))
                    && (((delimiters != null) && (delimiters.indexOf(pc) != -1))
                    || ((extraDelimiters != null) && (extraDelimiters.indexOf(pc) != -1))))) {
                atDelimiter = true;
                return true;
            }
        }
        // Trace for "a,,b" with delimiter ',': at 0, 'a' jumps position to the comma at 1 and
        // yields "a"; the commas at 1 and 2 each step one place and return false; at 3, 'b' is
        // last, so position becomes -1 and "b" is returned; the next call makes no progress and
        // nextToken throws.
        int nextPosition = position < inputLength - 1 ? indexOfDelimiter(position + 1) : -1;
        if (((c <= maxDelimChar)
                && (((delimiters != null) && (delimiters.indexOf(c) != -1))
                || ((extraDelimiters != null) && (extraDelimiters.indexOf(c) != -1))))) {
            // An extra delimiter is stepped over and returned as a one-character token, whereas an
            // ordinary delimiter is skipped silently.
            if ((extraDelimiters != null) && (extraDelimiters.indexOf(c) != -1)) {
                atDelimiter = false;
                position = (position < inputLength - 1) ? position + 1 : -1;
                return true;
            }
            atDelimiter = false;
            position = (position < inputLength - 1) ? position + 1 : -1;
            return false;
        }
        position = nextPosition;
        atDelimiter = false;
        return true;
    }
    /**
     * Returns the first delimiter index at or after startIndex, or -1; startIndex must be below
     * inputLength because charAt is read before the end test.
     */
    private int indexOfDelimiter(int startIndex) {
        char c;
        int i = startIndex;
        while (((c = input.charAt(i)) > maxDelimChar)
                || (((delimiters == null)
                || (delimiters.indexOf(c) == -1))
                && ((extraDelimiters == null)
                || (extraDelimiters.indexOf(c) == -1)))) {
            if (i == inputLength - 1) {
                return -1;
            }
            i++;
        }
        return i;
    }

    public final boolean hasMoreElements() {
        return hasMoreTokens();
    }

    public final Object nextElement() {
        return nextToken();
    }

    /**
     * Resetting cachedCount makes hasMoreTokens rescan, since the tokens produced depend on this
     * flag.
     */
    private void setReturnDelims(boolean newReturnDelims) {
        cachedCount = -1;
        returnDelims = newReturnDelims;
    }
}
