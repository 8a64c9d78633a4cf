/*
 * Justification runs inside onLayout, because only then is the measured width known. onLayout
 * compares the shown text with justifiedText and rebuilds only when they differ, so once the text
 * set at its end is shown, later passes skip the work. A rebuild feeds each word to addWord, which
 * fills linePieces until a word no longer fits. It then counts how many hair spaces fit in the
 * leftover width, lets distributeGaps place them, and appends the line to justifiedText. The
 * fields below carry that per-line state between addWord calls.
 */
package com.fenvelin.concierge.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Justifies text by splitting it on single spaces and padding each full line with hair spaces up
 * to the content width, then moving CharacterStyle spans onto the padded text. The justified text
 * is built once for each new text and then kept.
 */
@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {

    /**
     * Pixel widths from the view's paint, measured at the start of each rebuild.
     */
    private float hairSpaceWidth, spaceWidth;
    private Paint paint;
    private String hairSpace = "\u200A";
    /**
     * Result of the last rebuild; onLayout compares it with the shown text to decide whether to
     * rebuild.
     */
    private String justifiedText = "";
    private float lineUsedWidth = 0;
    /**
     * contentWidth is the width each line is filled to; gapCount and wordsOnLine describe the line
     * currently held in linePieces.
     */
    private int contentWidth, gapCount = 0, wordsOnLine = 0;
    /**
     * Holds the current line as alternating entries: a word at each even index and its separator
     * (a space, or an empty string before a line break) at each odd index.
     */
    private ArrayList<String> linePieces = new ArrayList<>();

    private StringBuilder lineBuilder = new StringBuilder();
    /**
     * One range is added for each span found at each probed character, and the list is cleared on
     * every rebuild.
     */
    private List<JustifySpanRange> spanRanges = new ArrayList<>();

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int randomEvenIndex(final int textLen) {
        // Clearing the lowest bit rounds down to an even index, so the pick lands on a word entry,
        // never a separator: with textLen 5, a draw of 3 becomes 2. textLen must be positive for
        // nextInt.
        return new Random().nextInt(textLen) & ~1;
    }

    private StringBuilder joinBuilder = new StringBuilder();

    private String joinPieces(ArrayList<String> pieces) {
        joinBuilder.setLength(0);
        for (String piece : pieces) {
            joinBuilder.append(piece);
        }
        return joinBuilder.toString();
    }

    /**
     * Called at the start of a rebuild and after each line is appended, so every new line starts
     * empty.
     */
    private void resetLine() {
        linePieces.clear();
        lineUsedWidth = 0;
        gapCount = 0;
        wordsOnLine = 0;
    }

    private void distributeGaps(int gapCount, int wordsOnLine, ArrayList<String> linePieces) {
        // These parameters shadow the fields of the same names, so the loop below changes only the
        // local gapCount.
        if (gapCount == 0) return;
        if (gapCount == wordsOnLine) {
            // Odd indices are separators, so each of them, the trailing one included, gets one
            // hair space.
            for (int i = 1, size = linePieces.size(); i < size; i += 2) {
                linePieces.set(i, linePieces.get(i) + hairSpace);
            }
            return;
        } else if (gapCount < wordsOnLine) {
            // With fewer gaps than words, each hair space goes after a randomly chosen word, so
            // the same text can be spread differently from one rebuild to the next.
            for (int i = 0; i < gapCount; i++) {
                int randomIndex = randomEvenIndex(linePieces.size() - 1);
                linePieces.set(
                        randomIndex,
                        linePieces.get(randomIndex) + hairSpace
                );
            }
            return;
        } else if (gapCount > wordsOnLine) {
            // Each round adds one hair space to every separator except the last, that is
            // wordsOnLine - 1 of them. With 3 words and 7 gaps: 7 becomes 5, then 3, and the equal
            // branch below adds the final 3, placing 7 in total. This only terminates because
            // addWord calls this method only when wordsOnLine > 1.
            while (gapCount > wordsOnLine) {
                for (int i = 1, size = linePieces.size(); i < (size - 1); i += 2) {
                    linePieces.set(i, linePieces.get(i) + hairSpace);
                }
                gapCount = gapCount - (wordsOnLine - 1);
            }
            if (gapCount == 0) return;
            if (gapCount == wordsOnLine) {
                for (int i = 1, size = linePieces.size(); i < size; i += 2) {
                    linePieces.set(i, linePieces.get(i) + hairSpace);
                }
                return;
            } else if (gapCount < wordsOnLine) {
                for (int i = 0; i < gapCount; i++) {
                    int randomIndex = randomEvenIndex(linePieces.size() - 1);
                    linePieces.set(
                            randomIndex,
                            linePieces.get(randomIndex) + hairSpace
                    );
                }
                return;
            }
        }
    }

    private void addWord(String word, boolean lineBreak) {
        float width = paint.measureText(word);

        // A word fits only while the line width stays strictly under contentWidth, and each fitted
        // word also reserves the width of one space.
        if (lineUsedWidth + width < contentWidth) {
            // word on normal line
            linePieces.add(word);
            wordsOnLine++;
            // The separator is empty when the word carries the line break, since the piece already
            // ends with its newline.
            linePieces.add(lineBreak ? "" : " "); // add word separator : white space
            lineUsedWidth += width + spaceWidth;
            // check if line ends with a line break
            if (lineBreak) {
                // A line ended by a line break is appended without padding, because it is not
                // full.
                justifiedText += joinPieces(linePieces);
                resetLine();
            }
        } else {
            // word on new line
            // distribute white space across whole line if wordsOnLine > 1
            while (lineUsedWidth < contentWidth) {
                // Each step adds one hair-space width and counts a gap only if the line still ends
                // under contentWidth. With contentWidth 300, lineUsedWidth 290 and hairSpaceWidth
                // 3, the widths 293, 296 and 299 count and 302 does not, so gapCount is 3.
                lineUsedWidth += hairSpaceWidth;
                if (lineUsedWidth < contentWidth) {
                    gapCount++;
                }
            }
            // A single word cannot be spread, so its line keeps its trailing space and receives no
            // hair spaces.
            if (wordsOnLine > 1) {
                distributeGaps(gapCount, wordsOnLine, linePieces);
            }
            justifiedText += joinPieces(linePieces);
            // setup new line with current word
            resetLine();
            // A word carrying a line break that does not fit goes straight into the text on a line
            // of its own, so the next word starts a fresh line.
            if (lineBreak) {
                justifiedText += word;
                wordsOnLine = 0;
            } else {
                linePieces.add(word);
                wordsOnLine = 1;
                linePieces.add(" ");
                // lineUsedWidth is 0 after resetLine, so the new line starts at this word's width
                // plus one space.
                lineUsedWidth += width + spaceWidth;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Both sides get the same transformation, so they match once the shown text is the
        // justified text set below; new text set from elsewhere makes them differ. With empty text
        // and an empty justifiedText, both become a single hair space, so nothing runs.
        String justifyComparer1 = justifiedText.replace(" ", "").replace("", hairSpace);
        String justifyComparer2 = getText().toString().replace(" ", "").replace("", hairSpace);

        // do not call again if justified
        if (!justifyComparer1.equals(justifyComparer2)) {

            ViewGroup.LayoutParams vto = this.getLayoutParams();

            // the shown text differs from the justified one, so build it again from the start
            justifiedText = "";
            resetLine();

            CharSequence text = getText();

            spanRanges.clear();
            // Splitting on single spaces means runs of spaces give empty words, and newlines stay
            // inside words.
            String[] words = getText().toString().split(" ");
            SpannableString spannableString = SpannableString.valueOf(text);

            // Spans are collected only when the text is a SpannedString.
            if (text instanceof SpannedString) {
                // Each position is probed with a one-character range, so a span covering several
                // characters adds one range for each position it overlaps.
                for (int startPos = 0; startPos < getText().length() - 1; startPos++) {
                    int endPos = startPos + 1;

                    SpannedString spannedString = (SpannedString) text;
                    CharacterStyle[] spans = spannedString.getSpans(startPos, endPos, CharacterStyle.class);
                    if (spans != null && spans.length > 0) {
                        for (CharacterStyle span : spans) {
                            // Adds the number of pieces the prefix splits into on spaces to the
                            // number it splits into on hair spaces: for the prefix "ab cd " that
                            // is 2 + 1 = 3.
                            int startNoJustified = text.toString().substring(0, startPos).split(" ").length + text.toString().substring(0, startPos).split(hairSpace).length;
                            JustifySpanRange justifySpanRange = JustifySpanRange.of(spans, spannableString.getSpanStart(span), spannableString.getSpanEnd(span), startNoJustified);

                            lineBuilder.setLength(0);
                            // Finds the first word for which the text rebuilt with one space after
                            // each word runs past startPos. With words "ab", "cd" and startPos 3,
                            // "ab " has length 3 and "ab cd " has length 6, so the index is 1.
                            // That index becomes the priority, and the range is enabled unless the
                            // word, with hair spaces removed, is one character long.
                            for(int i=0 ; i<=words.length-1; i++){
                                lineBuilder.append(words[i]).append(" ");
                                if(lineBuilder.length() > startPos){
                                    String word = words[i].trim().replace(hairSpace, "");
                                    int word_length = word.length();
                                    justifySpanRange.setPriority(i);
                                    if(!(word_length == 1)){
                                        justifySpanRange.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                            spanRanges.add(justifySpanRange);
                        }
                    }
                }
            }

            paint = getPaint();
            // The width to fill is the measured width minus the horizontal padding.
            contentWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

            // With wrap_content there is no fixed width to fill.
            if (vto.width != ViewGroup.LayoutParams.WRAP_CONTENT && contentWidth > 0
                    && words.length > 0 && justifiedText.isEmpty()) {
                // Both widths come from the current paint, so the gap counting in addWord matches
                // how the text is drawn.
                hairSpaceWidth = paint.measureText(hairSpace);
                spaceWidth = paint.measureText(" ");
                for (int curWordIndex = 0; curWordIndex <= words.length - 1; curWordIndex++) {
                    boolean containsLineBreak = words[curWordIndex].contains("\n")
                            || words[curWordIndex].contains("\r");
                    if (containsLineBreak) {
                        // split after each line break
                        String[] pieces = words[curWordIndex].split("(?<=\\n)");
                        // Each piece ends just after a newline, so "a\nb" gives "a\n", added as a
                        // line break, and "b", added as an ordinary word.
                        for(String piece : pieces){
                            addWord(piece, piece.contains("\n"));
                        }
                    } else {
                        addWord(words[curWordIndex], false);
                    }
                }
                // add the last line
                justifiedText += joinPieces(linePieces);
            }

            // nothing was justified, so there is no text to move the spans onto
            if (justifiedText.isEmpty()) return;

            SpannableString spannableStringJustified = SpannableString.valueOf(justifiedText);
            for (JustifySpanRange justifySpanRange : spanRanges) {
                int justfiedCount = 0;
                int spaces = 0;
                boolean inWord = false;
                // count the separators in front of the span's word
                for(int i = 0; justfiedCount<justifySpanRange.getPriority()+1; i++){
                    if((justifiedText.charAt(i) != ' ') && (justifiedText.charAt(i) != '\u200A')){
                        inWord = true;
                    }else{
                        spaces++;
                        if(inWord){
                            justfiedCount++;
                        }
                        inWord = false;
                    }
                }
                // The start moves right by the separators counted, minus getFlags(), plus one when
                // the range is enabled; the end gets the same shift, so the span keeps its length.
                justifySpanRange.setStart(justifySpanRange.getStart() + spaces - justifySpanRange.getFlags() + (justifySpanRange.isEnabled() ? 1 : 0));
                justifySpanRange.setEnd(justifySpanRange.getEnd() + spaces - justifySpanRange.getFlags() + (justifySpanRange.isEnabled() ? 1 : 0));
            }
            // Spans are attached only after every range has been shifted, each style going on the
            // justified copy with flags 0.
            for (JustifySpanRange justifySpanRange : spanRanges) {
                CharacterStyle[] styles = justifySpanRange.getSpans();
                for (CharacterStyle style : styles) {
                    spannableStringJustified.setSpan(style, justifySpanRange.getStart(), justifySpanRange.getEnd(), 0);
                }
            }

            // If setting this text leads to another layout pass, the comparison at the top finds
            // the shown text equal to justifiedText and skips rebuilding.
            if(!justifiedText.isEmpty())
                setText(spannableStringJustified);

        }
    }

}
