/*
 * Runs a modal multiline text editor over a single `text` string. The caret and selection are kept
 * as two character offsets, `cursorIndex` and `selectionAnchor`. Every edit goes through
 * `pushUndo`, changes `text`, then calls `onTextChanged`, which rebuilds the wrapped rows in
 * `visualLines`, redoes the search matches, keeps the caret in view and reports the text to
 * `onChange`. Rendering, caret movement and mouse hits all read `visualLines`, so it must be
 * rebuilt whenever `text` or the wrap width changes. Window geometry and widgets are built in
 * `method_25426`, and rebuilt from `method_25394` whenever the screen size changes. `submit` and
 * `method_25419` both return to `parent`.
 */
package me.telnero.catoapi.gui.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.telnero.catoapi.gui.CatoGui;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5251;

import org.lwjgl.glfw.GLFW;

/**
 * Universal text editor screen with multiline editing, search functionality,
 * line numbers, line wrapping, and undo/redo history.
 */
public class CatoTextEditorScreen extends class_437 {
    private final class_2561 subtitle;
    private final class_437 parent;
    private final int configuredWidth;
    private final int configuredHeight;
    private final class_2561 placeholder;
    private final boolean editable;
    private final boolean lineNumbers;
    private final boolean showSearchBar;
    private final boolean showActionButtons;
    private final boolean showFooter;
    private final class_2561 submitLabel;
    private final class_2561 cancelLabel;
    private final java.util.function.Consumer<String> onSubmit;
    private final java.util.function.Consumer<String> onChange;
    private final Runnable onCancel;

    /**
     * Never null: the constructor and `setText` turn null into "". Lines are separated only by
     * '\n', because pasted text is normalized first.
     */
    private String text;
    /**
     * Caret offset into `text`, from 0 to `text.length()`. When it equals `selectionAnchor` there
     * is no selection; otherwise the selection is the half-open range from the smaller of the two
     * to the larger.
     */
    private int cursorIndex = 0;
    /**
     * Fixed end of the selection. Moves without Shift and edits set it equal to `cursorIndex`,
     * collapsing the selection.
     */
    private int selectionAnchor = 0;
    /**
     * Start time of the current caret blink cycle in milliseconds. It is reset lazily by
     * `renderEditorContent` once more than 1000 ms have passed.
     */
    private long lastCursorBlink = 0;
    /**
     * Gates the editor's own key, typing and caret handling. It is false while the search box has
     * the input.
     */
    private boolean editorFocused = true;

    // Layout state
    private int windowX, windowY, windowWidth, windowHeight;
    /**
     * Pixels the content is scrolled down. Every writer clamps it to 0..`maxScroll`.
     */
    private int scrollOffset = 0;
    /**
     * Content height minus viewport height, never below 0. It is recomputed by
     * `recalculateVisualLines`, and a value of 0 hides the scrollbar and disables its hit area.
     */
    private int maxScroll = 0;
    /**
     * Set when a press lands on the scrollbar strip. While set, drags move the scroll position
     * instead of the caret, until the button is released.
     */
    private boolean isDraggingScroll = false;

    // Search state
    private class_342 searchBox;
    private class_4185 prevMatchBtn;
    private class_4185 nextMatchBtn;
    private class_4185 caseSensitiveBtn;
    private class_4185 toggleSearchBtn;
    private class_4185 submitButton;
    private class_4185 cancelButton;

    /**
     * Whether the search row is currently expanded. It only has an effect when `showSearchBar` is
     * true, and `getHeaderHeight` adds 20 px for it.
     */
    private boolean searchBarVisible = true;
    private String searchQuery = "";
    private boolean caseSensitive = false;
    private final List<SearchMatch> searchMatches = new ArrayList<>();
    /**
     * Index into `searchMatches` of the active match, or -1 when there are no matches.
     */
    private int currentMatchIndex = -1;

    // Wrapped line state
    private final List<VisualLine> visualLines = new ArrayList<>();

    // Undo/Redo history
    private final List<HistoryState> undoStack = new ArrayList<>();
    /**
     * States undone by `undo`, replayed by `redo`. `pushUndo` empties it, so any new edit discards
     * the redo branch.
     */
    private final List<HistoryState> redoStack = new ArrayList<>();

    // Geometry resize tracking
    private int lastScreenWidth = -1;
    /**
     * Screen size seen at the last layout. `method_25394` compares against it to trigger a
     * relayout when the screen is resized.
     */
    private int lastScreenHeight = -1;

    /**
     * One wrapped display row. `startCharIndex`/`endCharIndex` are absolute offsets into `text`,
     * half-open, and `text` is that slice. Rows of one logical line are contiguous, and a row's
     * end equals the next row's start at a wrap point. `isFirstSubLine` marks the row that carries
     * the line number.
     */
    public static class VisualLine {
        public final int logicalLineIndex;
        public final int startCharIndex;
        public final int endCharIndex;
        public final String text;
        public final boolean isFirstSubLine;

        public VisualLine(int logicalLineIndex, int startCharIndex, int endCharIndex, String text, boolean isFirstSubLine) {
            this.logicalLineIndex = logicalLineIndex;
            this.startCharIndex = startCharIndex;
            this.endCharIndex = endCharIndex;
            this.text = text;
            this.isFirstSubLine = isFirstSubLine;
        }
    }

    /**
     * Half-open range [start, end) of one occurrence of the query in the editor text.
     */
    public static class SearchMatch {
        public final int start;
        public final int end;
        public SearchMatch(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Snapshot of the whole text plus the caret offset, used for both undo and redo.
     */
    private static class HistoryState {
        public final String text;
        public final int cursor;
        public HistoryState(String text, int cursor) {
            this.text = text;
            this.cursor = cursor;
        }
    }

    /**
     * The caret starts at the end of the initial text with nothing selected. A null `initialText`
     * becomes "", and null button labels fall back to translation keys. `searchBarVisible` starts
     * equal to `showSearchBar`, so the search row starts expanded whenever search is enabled.
     */
    public CatoTextEditorScreen(
            class_2561 title,
            class_2561 subtitle,
            class_437 parent,
            int configuredWidth,
            int configuredHeight,
            String initialText,
            class_2561 placeholder,
            boolean editable,
            boolean lineNumbers,
            boolean showSearchBar,
            boolean showActionButtons,
            boolean showFooter,
            class_2561 submitLabel,
            class_2561 cancelLabel,
            java.util.function.Consumer<String> onSubmit,
            java.util.function.Consumer<String> onChange,
            Runnable onCancel
    ) {
        super(title);
        this.subtitle = subtitle;
        this.parent = parent;
        this.configuredWidth = configuredWidth;
        this.configuredHeight = configuredHeight;
        this.text = initialText != null ? initialText : "";
        this.placeholder = placeholder;
        this.editable = editable;
        this.lineNumbers = lineNumbers;
        this.showSearchBar = showSearchBar;
        this.searchBarVisible = showSearchBar;
        this.showActionButtons = showActionButtons;
        this.showFooter = showFooter;
        this.submitLabel = submitLabel != null ? submitLabel : class_2561.method_43471("catoapi.screen.config.button.done");
        this.cancelLabel = cancelLabel != null ? cancelLabel : class_2561.method_43471("catoapi.screen.config.button.cancel");
        this.onSubmit = onSubmit;
        this.onChange = onChange;
        this.onCancel = onCancel;

        this.cursorIndex = this.text.length();
        this.selectionAnchor = this.cursorIndex;
    }

    /**
     * Height of the title band: 38 px when a subtitle adds a second text row, else 26 px.
     */
    private int getTitleAreaHeight() {
        return this.subtitle != null ? 38 : 26;
    }

    /**
     * Title band plus 20 px for the search row when it is expanded. Text layout, scrolling and hit
     * tests all start below this height.
     */
    private int getHeaderHeight() {
        int h = getTitleAreaHeight();
        if (this.showSearchBar && this.searchBarVisible) {
            h += 20;
        }
        return h;
    }

    /**
     * 32 px when there are buttons or a status line to hold, else a 6 px margin.
     */
    private int getFooterHeight() {
        return (this.showActionButtons || this.showFooter) ? 32 : 6;
    }

    /**
     * Reserves room for the widest line number plus 14 px of padding, with at least two digits.
     * For example, 150 lines measure "999", while 5 lines still measure "99". The gutter, and so
     * the wrap width, changes as the line count crosses a power of ten.
     */
    private int getGutterWidth() {
        if (!this.lineNumbers) return 0;
        int logicalLines = countLogicalLines();
        int digits = Math.max(2, String.valueOf(logicalLines).length());
        return this.field_22793.method_1727("9".repeat(digits)) + 14;
    }

    /**
     * Newline count plus one, which matches the number of pieces from `split("\n", -1)`. For
     * example, "a\nb\n" gives 3, because the trailing empty line counts.
     */
    private int countLogicalLines() {
        if (text.isEmpty()) return 1;
        int count = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds or rebuilds the layout. It saves the typed query and whether the search box was
     * focused (`method_25370`) before `method_41843` replaces the widgets, then restores that
     * focus on the new search box. Recording the screen size here stops `method_25394` from
     * repeating the same relayout.
     */
    @Override
    protected void method_25426() {
        if (this.searchBox != null) {
            this.searchQuery = this.searchBox.method_1882();
        }
        boolean wasSearchFocused = this.searchBox != null && this.searchBox.method_25370();

        this.lastScreenWidth = this.field_22789;
        this.lastScreenHeight = this.field_22790;

        computeGeometry();
        method_41843();

        if (this.searchBox != null && wasSearchFocused) {
            this.method_25395(this.searchBox);
            this.searchBox.method_25365(true);
        }
    }

    /**
     * The window uses the configured size, defaulting to 420x280, but stays within a 10 px margin
     * on each side. It keeps a floor of 100x80 even on a smaller screen. For example, on a
     * 300-wide screen with no configured width, the window is min(max(100, 280), 420) = 280 wide
     * at x = 10.
     */
    private void computeGeometry() {
        int targetW = this.configuredWidth > 0 ? this.configuredWidth : 420;
        int targetH = this.configuredHeight > 0 ? this.configuredHeight : 280;

        this.windowWidth = Math.min(Math.max(100, this.field_22789 - 20), targetW);
        this.windowHeight = Math.min(Math.max(80, this.field_22790 - 20), targetH);
        // Centers the window. When the 100x80 floor exceeds the screen, the division gives a
        // negative origin.
        this.windowX = (this.field_22789 - this.windowWidth) / 2;
        this.windowY = (this.field_22790 - this.windowHeight) / 2;
    }

    /**
     * Recreates every widget from the current geometry and search state, and finishes by
     * rewrapping the text. The query is copied out of the old search box first, because
     * `method_37067` runs before the new widgets are registered with `method_37063`. The toggle
     * buttons call this method again from their handlers.
     */
    public void method_41843() {
        if (this.searchBox != null) {
            this.searchQuery = this.searchBox.method_1882();
        }
        this.method_37067();

        // A window under 60 px in either direction gets no widgets at all.
        if (this.windowWidth < 60 || this.windowHeight < 60) return;

        // Setup action footer buttons
        if (this.showActionButtons && this.windowHeight >= 70) {
            int footerH = getFooterHeight();
            // Button width is a quarter of the inner width, clamped to 50..80. For example, a
            // 420-wide window gives (420-24)/4 = 99, which is clamped to 80.
            int btnW = Math.max(50, Math.min(80, (this.windowWidth - 24) / 4));
            // Centers the 20-high buttons vertically in the footer. With the 32 px footer, this is
            // 6 px below the footer's top edge.
            int btnY = this.windowY + this.windowHeight - footerH + (footerH - 20) / 2;

            // The submit button sits left of the cancel button with a 4 px gap, both 10 px in from
            // the right edge. Its action is `submit`, so `onCancel` is not run.
            this.submitButton = this.method_37063(class_4185.method_46430(
                    this.submitLabel.method_27661().method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xFF2CB67D))),
                    btn -> submit()
            )
            .method_46434(this.windowX + this.windowWidth - 10 - btnW * 2 - 4, btnY, btnW, 20)
            .method_46431());

            // The cancel button goes through `method_25419`, the same path Escape uses, so
            // `onCancel` runs before leaving.
            this.cancelButton = this.method_37063(class_4185.method_46430(
                    this.cancelLabel.method_27661().method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(0xFFEF4565))),
                    btn -> this.method_25419()
            )
            .method_46434(this.windowX + this.windowWidth - 10 - btnW, btnY, btnW, 20)
            .method_46431());
        } else {
            this.submitButton = null;
            this.cancelButton = null;
        }

        // Setup search bar layout hierarchy
        if (this.showSearchBar && this.searchBarVisible) {
            // The expanded search row is laid out right to left from 10 px inside the right edge:
            // close toggle, case button, next, previous. The search box takes whatever width is
            // left.
            int titleAreaH = getTitleAreaHeight();
            int searchY = this.windowY + titleAreaH - 4;
            int rightX = this.windowX + this.windowWidth - 10;

            int toggleW = 20;
            this.toggleSearchBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("✕"),
                    btn -> {
                        this.searchBarVisible = false;
                        // The query is emptied before the rebuild reads it back from the search
                        // box, so the collapsed bar comes back with an empty query.
                        this.searchBox.method_1852("");
                        this.editorFocused = true;
                        method_41843();
                    }
            )
            .method_46434(rightX - toggleW, searchY, toggleW, 20)
            .method_46431());

            // The case button flips `caseSensitive`, recolors its own label, and reruns the search
            // with the same query.
            int caseW = 22;
            this.caseSensitiveBtn = this.method_37063(class_4185.method_46430(
                    getCaseButtonText(),
                    btn -> {
                        this.caseSensitive = !this.caseSensitive;
                        btn.method_25355(getCaseButtonText());
                        updateSearchMatches();
                    }
            )
            .method_46434(rightX - toggleW - 4 - caseW, searchY, caseW, 20)
            .method_46431());

            int navW = 18;
            this.nextMatchBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("▼"),
                    btn -> nextMatch()
            )
            .method_46434(rightX - toggleW - 4 - caseW - 4 - navW, searchY, navW, 20)
            .method_46431());

            this.prevMatchBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("▲"),
                    btn -> prevMatch()
            )
            .method_46434(rightX - toggleW - 4 - caseW - 4 - navW - 2 - navW, searchY, navW, 20)
            .method_46431());

            int searchBoxX = this.windowX + 10;
            // The search box ends 6 px left of the previous-match button, with at least 40 px.
            int availableW = Math.max(40, this.prevMatchBtn.method_46426() - 6 - searchBoxX);

            this.searchBox = new class_342(
                    this.field_22793,
                    searchBoxX,
                    searchY,
                    availableW,
                    20,
                    class_2561.method_43471("catoapi.screen.config.search")
            );
            this.searchBox.method_47404(class_2561.method_43471("catoapi.screen.config.search"));
            this.searchBox.method_1852(this.searchQuery);
            // Every change to the query reruns the search immediately, which also scrolls to the
            // nearest match.
            this.searchBox.method_1863(query -> {
                this.searchQuery = query;
                updateSearchMatches();
            });
            this.method_37063(this.searchBox);

            // Narrows the box to make room for the "n/m" counter that `method_25394` draws just to
            // its right.
            updateSearchBoxLayout();
        } else if (this.showSearchBar) {
            // Collapsed state: only a single toggle remains, vertically centered in the title band
            // at the right. `method_25394` narrows the title by the same 44 px to leave room for
            // it.
            int titleAreaH = getTitleAreaHeight();
            int toggleW = 20;
            int toggleH = 20;
            int toggleY = this.windowY + (titleAreaH - toggleH) / 2;
            int toggleX = this.windowX + this.windowWidth - 10 - toggleW;

            this.toggleSearchBtn = this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("🔍"),
                    btn -> {
                        this.searchBarVisible = true;
                        method_41843();
                        if (this.searchBox != null) {
                            this.method_25395(this.searchBox);
                            this.searchBox.method_25365(true);
                            this.editorFocused = false;
                        }
                    }
            )
            .method_46434(toggleX, toggleY, toggleW, toggleH)
            .method_46431());
        }

        // Rewraps last, because the window width, and therefore the wrap width, may have just
        // changed.
        recalculateVisualLines();
    }

    /**
     * The "Aa" label uses one color when case-sensitive matching is on and another when it is off.
     */
    private class_2561 getCaseButtonText() {
        int color = caseSensitive ? 0xFF2CB67D : 0xFF7A88A8;
        return class_2561.method_43470("Aa").method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(color)));
    }

    /**
     * Rebuilds `visualLines` from `text` and then recomputes `maxScroll`, clamping `scrollOffset`
     * into range. Offsets are tracked globally: each logical line advances the index by its
     * length, plus one for the '\n' that follows every line except the last.
     */
    private void recalculateVisualLines() {
        visualLines.clear();
        int gutterW = getGutterWidth();
        // Wrap width is the window minus 10 px margins on each side, the gutter, and 8 px kept for
        // the scrollbar, with a floor of 20.
        int availableW = Math.max(20, windowWidth - 20 - gutterW - 8);

        String[] rawLines = text.split("\n", -1); // Keep trailing empty lines
        int globalCharIndex = 0;

        for (int lIdx = 0; lIdx < rawLines.length; lIdx++) {
            String rawLine = rawLines[lIdx];
            int lineLen = rawLine.length();

            // Empty lines and a width at the 20 px floor produce a single unwrapped row, so every
            // logical line yields at least one row.
            if (rawLine.isEmpty() || availableW <= 20) {
                visualLines.add(new VisualLine(lIdx, globalCharIndex, globalCharIndex + lineLen, rawLine, true));
            } else {
                // Perform greedy break wrap on spaces or raw char boundaries
                int start = 0;
                boolean isFirst = true;
                while (start < lineLen) {
                    // Estimate how many chars fit under availableW
                    String sub = this.field_22793.method_27523(rawLine.substring(start), availableW);
                    // `method_27523` returns the prefix that fits the width. A result of 0
                    // characters is bumped to 1 so that `start` always advances and the loop ends.
                    int fittedChars = sub.length();
                    if (fittedChars <= 0) fittedChars = 1;

                    int end = start + fittedChars;
                    // Try to back off to nearest whitespace if not reached end
                    if (end < lineLen) {
                        int lastSpace = rawLine.lastIndexOf(' ', end - 1);
                        // Breaks after the last space only when it lies past the first third of
                        // the fitted piece. For example, with "hello world foo" and 13 characters
                        // fitting, the last space is at 11, which is greater than 13/3 = 4, so the
                        // row is "hello world " and "foo" wraps. The space stays at the end of the
                        // earlier row, so offsets stay continuous.
                        if (lastSpace >= start && lastSpace > start + (fittedChars / 3)) {
                            end = lastSpace + 1;
                        }
                    }

                    String finalLineStr = rawLine.substring(start, end);
                    visualLines.add(new VisualLine(lIdx, globalCharIndex + start, globalCharIndex + end, finalLineStr, isFirst));
                    start = end;
                    isFirst = false;
                }
            }
            globalCharIndex += lineLen;
            if (lIdx < rawLines.length - 1) globalCharIndex++; // Account for '\n' separator
        }

        // Update max scroll calculation
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int viewportH = Math.max(10, windowHeight - headerH - footerH);
        // Each row takes the measured row height (`field_2000`) plus 2 px of spacing, and 4 px are
        // added for the top padding.
        int totalContentH = visualLines.size() * (this.field_22793.field_2000 + 2) + 4;
        this.maxScroll = Math.max(0, totalContentH - viewportH);
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScroll));
    }

    /**
     * Finds every non-overlapping occurrence of `searchQuery` and picks the active match. The view
     * scrolls to the active match but the caret does not move. `currentMatchIndex` is reset to -1
     * first, so an empty query or empty text leaves no active match.
     */
    private void updateSearchMatches() {
        searchMatches.clear();
        currentMatchIndex = -1;

        if (searchQuery == null || searchQuery.isEmpty() || text.isEmpty()) {
            updateSearchBoxLayout();
            return;
        }

        // Matching lowercases both sides char by char, which keeps the length, so the indices
        // found are used against the original text.
        String searchIn = caseSensitive ? text : lowerCaseChars(text);
        String query = caseSensitive ? searchQuery : lowerCaseChars(searchQuery);

        int idx = 0;
        int qLen = query.length();
        while ((idx = searchIn.indexOf(query, idx)) >= 0) {
            searchMatches.add(new SearchMatch(idx, idx + qLen));
            // Resumes after the whole match, so matches never overlap. For example, "aa" in "aaaa"
            // matches at 0 and 2, but not at 1.
            idx += Math.max(1, qLen);
        }

        if (!searchMatches.isEmpty()) {
            // Find active matching index next to current cursor index
            currentMatchIndex = 0;
            // The active match is the first one starting at or after the caret. If none does, it
            // wraps around to the first match, index 0.
            for (int i = 0; i < searchMatches.size(); i++) {
                if (searchMatches.get(i).start >= cursorIndex) {
                    currentMatchIndex = i;
                    break;
                }
            }
            scrollToMatch(searchMatches.get(currentMatchIndex));
        }

        updateSearchBoxLayout();
    }

    /**
     * Lowercases one UTF-16 unit at a time, so the result always has the input's length.
     */
    private static String lowerCaseChars(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /**
     * Sizes the search box so it ends 6 px before the previous button. When matches exist, it
     * shrinks further by the counter's width plus 4 px, keeping at least 40 px.
     */
    private void updateSearchBoxLayout() {
        if (searchBox == null || prevMatchBtn == null) return;

        int searchBoxX = this.windowX + 10;
        int availableW = Math.max(40, this.prevMatchBtn.method_46426() - 6 - searchBoxX);

        if (!searchMatches.isEmpty()) {
            String counterText = (currentMatchIndex + 1) + "/" + searchMatches.size();
            int counterW = this.field_22793.method_1727(counterText) + 4;
            searchBox.method_25358(Math.max(40, availableW - counterW));
        } else {
            searchBox.method_25358(availableW);
        }
    }

    /**
     * Advances to the next match, wrapping from the last to the first. It selects the match with
     * the anchor at its start and the caret at its end, so typing would replace it.
     */
    private void nextMatch() {
        if (searchMatches.isEmpty()) return;
        currentMatchIndex = (currentMatchIndex + 1) % searchMatches.size();
        SearchMatch m = searchMatches.get(currentMatchIndex);
        this.cursorIndex = m.end;
        this.selectionAnchor = m.start;
        scrollToMatch(m);
        updateSearchBoxLayout();
    }

    private void prevMatch() {
        if (searchMatches.isEmpty()) return;
        // Steps back with wraparound. The added size keeps the modulo non-negative; for example,
        // with 3 matches, going back from 0 gives (0-1+3)%3 = 2.
        currentMatchIndex = (currentMatchIndex - 1 + searchMatches.size()) % searchMatches.size();
        SearchMatch m = searchMatches.get(currentMatchIndex);
        this.cursorIndex = m.end;
        this.selectionAnchor = m.start;
        scrollToMatch(m);
        updateSearchBoxLayout();
    }

    /**
     * Finds the row holding the match's start and scrolls the least amount needed to bring that
     * row into view: up to the row's top, or down so its bottom meets the viewport's bottom.
     */
    private void scrollToMatch(SearchMatch match) {
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine vl = visualLines.get(i);
            // The inclusive end means a match starting exactly at a wrap point resolves to the
            // earlier row.
            if (match.start >= vl.startCharIndex && match.start <= vl.endCharIndex) {
                int lineY = i * (this.field_22793.field_2000 + 2);
                int headerH = getHeaderHeight();
                int footerH = getFooterHeight();
                int viewportH = Math.max(10, windowHeight - headerH - footerH);

                if (lineY < this.scrollOffset) {
                    this.scrollOffset = lineY;
                } else if (lineY + this.field_22793.field_2000 + 2 > this.scrollOffset + viewportH) {
                    this.scrollOffset = lineY + this.field_22793.field_2000 + 2 - viewportH;
                }
                this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScroll));
                break;
            }
        }
    }

    /**
     * Same minimal scroll as `scrollToMatch`, using the caret's row instead of a match. Each caret
     * move and each edit calls it.
     */
    private void scrollToCursor() {
        int cursorLineIdx = getVisualLineIndexForChar(cursorIndex);
        if (cursorLineIdx < 0) return;

        int lineY = cursorLineIdx * (this.field_22793.field_2000 + 2);
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int viewportH = Math.max(10, windowHeight - headerH - footerH);

        if (lineY < this.scrollOffset) {
            this.scrollOffset = lineY;
        } else if (lineY + this.field_22793.field_2000 + 2 > this.scrollOffset + viewportH) {
            this.scrollOffset = lineY + this.field_22793.field_2000 + 2 - viewportH;
        }
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScroll));
    }

    /**
     * Returns the first row whose [start, end] range contains the offset. Because the end is
     * inclusive, an offset at a wrap point belongs to the earlier row.
     */
    private int getVisualLineIndexForChar(int charIdx) {
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine vl = visualLines.get(i);
            if (charIdx >= vl.startCharIndex && charIdx <= vl.endCharIndex) {
                return i;
            }
        }
        // Out-of-range offsets fall back to the last row, or to 0 when there are no rows, so
        // callers never get a negative index.
        return Math.max(0, visualLines.size() - 1);
    }

    /**
     * Records the state before an edit. Beyond 100 entries the oldest one is dropped. Clearing the
     * redo stack means redo only replays states that were undone since the last edit.
     */
    private void pushUndo() {
        if (undoStack.size() >= 100) {
            undoStack.remove(0);
        }
        undoStack.add(new HistoryState(text, cursorIndex));
        redoStack.clear();
    }

    private void undo() {
        if (undoStack.isEmpty()) return;
        redoStack.add(new HistoryState(text, cursorIndex));
        HistoryState state = undoStack.remove(undoStack.size() - 1);
        this.text = state.text;
        // The caret is clamped in case the restored text is shorter than the saved caret position.
        // Any selection is collapsed.
        this.cursorIndex = Math.min(state.cursor, this.text.length());
        this.selectionAnchor = this.cursorIndex;
        onTextChanged();
    }

    private void redo() {
        if (redoStack.isEmpty()) return;
        undoStack.add(new HistoryState(text, cursorIndex));
        HistoryState state = redoStack.remove(redoStack.size() - 1);
        this.text = state.text;
        this.cursorIndex = Math.min(state.cursor, this.text.length());
        this.selectionAnchor = this.cursorIndex;
        onTextChanged();
    }

    /**
     * The order matters: rows must be rebuilt before the search and the scroll, because both look
     * up rows in `visualLines`. `onChange` runs last, so it sees the final text.
     */
    private void onTextChanged() {
        recalculateVisualLines();
        updateSearchMatches();
        scrollToCursor();
        if (onChange != null) {
            onChange.accept(text);
        }
    }

    /**
     * Replaces the selection, if any, with `str` and leaves the caret after it. A read-only
     * editor, or a null or empty string, does nothing.
     */
    private void insertText(String str) {
        if (!this.editable || str == null || str.isEmpty()) return;
        // Snapshotting before the selection is removed lets one undo restore both the deleted
        // selection and the insertion.
        pushUndo();
        deleteSelectionInternal();
        // Clamps the caret into the text before it is used as a split point.
        this.cursorIndex = Math.max(0, Math.min(this.cursorIndex, this.text.length()));
        this.text = this.text.substring(0, this.cursorIndex) + str + this.text.substring(this.cursorIndex);
        this.cursorIndex += str.length();
        this.selectionAnchor = this.cursorIndex;
        onTextChanged();
    }

    /**
     * Removes the selected range without recording undo or notifying anyone. Callers take care of
     * `pushUndo` and `onTextChanged`.
     */
    private void deleteSelectionInternal() {
        if (this.selectionAnchor != this.cursorIndex) {
            int selStart = Math.min(this.selectionAnchor, this.cursorIndex);
            int selEnd = Math.max(this.selectionAnchor, this.cursorIndex);
            this.text = this.text.substring(0, selStart) + this.text.substring(selEnd);
            this.cursorIndex = selStart;
            this.selectionAnchor = this.cursorIndex;
        }
    }

    /**
     * Deletes the selected range as one undoable step. It does nothing when the editor is
     * read-only or when there is no selection.
     */
    private void deleteSelection() {
        if (!this.editable) return;
        if (this.selectionAnchor != this.cursorIndex) {
            pushUndo();
            deleteSelectionInternal();
            onTextChanged();
        }
    }

    /**
     * With a selection, deletes it. Otherwise removes the single UTF-16 unit before the caret, and
     * does nothing at offset 0.
     */
    private void backspace() {
        if (!this.editable) return;
        if (this.selectionAnchor != this.cursorIndex) {
            deleteSelection();
            return;
        }
        if (this.cursorIndex > 0 && this.cursorIndex <= this.text.length()) {
            pushUndo();
            this.text = this.text.substring(0, this.cursorIndex - 1) + this.text.substring(this.cursorIndex);
            this.cursorIndex--;
            this.selectionAnchor = this.cursorIndex;
            onTextChanged();
        }
    }

    /**
     * Removes the unit after the caret; the caret offset itself stays where it is. It does nothing
     * at the end of the text.
     */
    private void deleteForward() {
        if (!this.editable) return;
        if (this.selectionAnchor != this.cursorIndex) {
            deleteSelection();
            return;
        }
        if (this.cursorIndex >= 0 && this.cursorIndex < this.text.length()) {
            pushUndo();
            this.text = this.text.substring(0, this.cursorIndex) + this.text.substring(this.cursorIndex + 1);
            this.selectionAnchor = this.cursorIndex;
            onTextChanged();
        }
    }

    /**
     * Returns "" when nothing is selected, which the clipboard methods treat as nothing to copy.
     */
    private String getSelectedText() {
        if (this.selectionAnchor == this.cursorIndex) return "";
        int start = Math.min(this.selectionAnchor, this.cursorIndex);
        int end = Math.max(this.selectionAnchor, this.cursorIndex);
        return this.text.substring(start, end);
    }

    /**
     * With no selection, the clipboard is left untouched.
     */
    private void copyToClipboard() {
        String sel = getSelectedText();
        if (!sel.isEmpty()) {
            class_310.method_1551().field_1774.method_1455(sel);
        }
    }

    /**
     * Copies the selection, then deletes it through `deleteSelection`, so the cut can be undone.
     */
    private void cutToClipboard() {
        if (!this.editable) return;
        String sel = getSelectedText();
        if (!sel.isEmpty()) {
            class_310.method_1551().field_1774.method_1455(sel);
            deleteSelection();
        }
    }

    /**
     * Pasted "\r\n" and bare '\r' both become '\n', which is the only separator the line logic
     * splits on. Insertion goes through `insertText`, so a paste replaces the selection.
     */
    private void pasteFromClipboard() {
        if (!this.editable) return;
        String clip = class_310.method_1551().field_1774.method_1460();
        if (clip != null && !clip.isEmpty()) {
            // Normalize incoming newlines to standard \n
            String normalized = clip.replace("\r\n", "\n").replace('\r', '\n');
            insertText(normalized);
        }
    }

    /**
     * Moves one unit left, or to the start of the previous word when Ctrl is held. Without Shift
     * the anchor follows and the selection collapses; with Shift the anchor stays, extending the
     * selection.
     */
    private void moveCursorLeft(boolean shift, boolean ctrl) {
        if (ctrl) {
            this.cursorIndex = findWordStart(this.cursorIndex);
        } else {
            this.cursorIndex = Math.max(0, this.cursorIndex - 1);
        }
        if (!shift) {
            this.selectionAnchor = this.cursorIndex;
        }
        scrollToCursor();
    }

    private void moveCursorRight(boolean shift, boolean ctrl) {
        if (ctrl) {
            this.cursorIndex = findWordEnd(this.cursorIndex);
        } else {
            this.cursorIndex = Math.min(this.text.length(), this.cursorIndex + 1);
        }
        if (!shift) {
            this.selectionAnchor = this.cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Moves by `lineDelta` rows in the wrapped layout while keeping the caret's horizontal
     * position. It measures the caret's x on its current row, then picks the offset on the target
     * row whose measured prefix width is nearest. The target row is clamped, so Up on the first
     * row stays on that row and only snaps the column.
     */
    private void moveCursorUpDown(int lineDelta, boolean shift) {
        int curLineIdx = getVisualLineIndexForChar(cursorIndex);
        if (curLineIdx < 0 || visualLines.isEmpty()) return;

        VisualLine curLine = visualLines.get(curLineIdx);
        // The column is clamped to the row's text, because the caret at a wrap point can equal the
        // row's end.
        int colOffset = cursorIndex - curLine.startCharIndex;
        int currentPixelX = this.field_22793.method_1727(curLine.text.substring(0, Math.min(colOffset, curLine.text.length())));

        int targetLineIdx = Math.max(0, Math.min(visualLines.size() - 1, curLineIdx + lineDelta));
        VisualLine targetLine = visualLines.get(targetLineIdx);

        // Find index within targetLine matching currentPixelX
        int bestCharOffset = 0;
        int bestDist = Integer.MAX_VALUE;
        // On ties, the earlier offset wins, because only a strictly smaller distance replaces the
        // best.
        for (int i = 0; i <= targetLine.text.length(); i++) {
            int px = this.field_22793.method_1727(targetLine.text.substring(0, i));
            int dist = Math.abs(px - currentPixelX);
            if (dist < bestDist) {
                bestDist = dist;
                bestCharOffset = i;
            }
        }

        this.cursorIndex = targetLine.startCharIndex + bestCharOffset;
        if (!shift) {
            this.selectionAnchor = this.cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Moves to the start of the current wrapped row, or to offset 0 with Ctrl. Shift keeps the
     * anchor to extend the selection.
     */
    private void moveCursorHome(boolean shift, boolean ctrl) {
        if (ctrl) {
            this.cursorIndex = 0;
        } else {
            int curLineIdx = getVisualLineIndexForChar(cursorIndex);
            if (curLineIdx >= 0 && curLineIdx < visualLines.size()) {
                VisualLine vl = visualLines.get(curLineIdx);
                this.cursorIndex = vl.startCharIndex;
            }
        }
        if (!shift) {
            this.selectionAnchor = this.cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Moves to the end of the current wrapped row, or to the end of the text with Ctrl. On a
     * wrapped row, the end equals the next row's start, but `getVisualLineIndexForChar` resolves
     * it to this row, so the caret stays drawn here.
     */
    private void moveCursorEnd(boolean shift, boolean ctrl) {
        if (ctrl) {
            this.cursorIndex = this.text.length();
        } else {
            int curLineIdx = getVisualLineIndexForChar(cursorIndex);
            if (curLineIdx >= 0 && curLineIdx < visualLines.size()) {
                VisualLine vl = visualLines.get(curLineIdx);
                this.cursorIndex = vl.endCharIndex;
            }
        }
        if (!shift) {
            this.selectionAnchor = this.cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Starts one character before the caret, skips whitespace backwards, then skips to the first
     * character of that word. For example, in "foo bar" with the caret at 7, the result is 4. With
     * the caret at 0 or on empty text, it returns 0 without reading any character.
     */
    private int findWordStart(int from) {
        int idx = Math.max(0, from - 1);
        while (idx > 0 && Character.isWhitespace(this.text.charAt(idx))) idx--;
        while (idx > 0 && !Character.isWhitespace(this.text.charAt(idx - 1))) idx--;
        return Math.max(0, idx);
    }

    /**
     * Skips the rest of the current word and then the whitespace after it, landing at the start of
     * the next word. For example, in "foo bar" from 0, it stops at 4.
     */
    private int findWordEnd(int from) {
        int idx = from;
        int len = this.text.length();
        while (idx < len && !Character.isWhitespace(this.text.charAt(idx))) idx++;
        while (idx < len && Character.isWhitespace(this.text.charAt(idx))) idx++;
        return Math.min(len, idx);
    }

    /**
     * Key handling runs in priority order: a focused search box first, then Ctrl+F from anywhere,
     * then the editor's bindings. The editor's bindings only apply while `editorFocused` is set.
     * Every editor binding returns true, so the key is not passed to the parent class.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        boolean ctrl = class_437.method_25441();
        boolean shift = class_437.method_25442();

        if (this.searchBox != null && this.searchBox.method_25370()) {
            // Enter inside the search box cycles matches, with Shift going backwards, instead of
            // reaching the search box.
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                if (shift) prevMatch();
                else nextMatch();
                return true;
            }
            // Escape here only hands the input back to the editor. The screen stays open.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.searchBox.method_25365(false);
                this.method_25395(null);
                this.editorFocused = true;
                return true;
            }
            // Other keys go to the search box first, then to the default handling.
            if (this.searchBox.method_25404(keyCode, scanCode, modifiers)) {
                return true;
            }
            return super.method_25404(keyCode, scanCode, modifiers);
        }

        // Expands the search row, rebuilds the widgets, and moves the input into the new search
        // box.
        if (keyCode == GLFW.GLFW_KEY_F && ctrl && this.showSearchBar) {
            this.searchBarVisible = true;
            method_41843();
            if (this.searchBox != null) {
                this.method_25395(this.searchBox);
                this.searchBox.method_25365(true);
                this.editorFocused = false;
            }
            return true;
        }

        // The editor's own keys work only while it is focused.
        if (!this.editorFocused) return super.method_25404(keyCode, scanCode, modifiers);

        // Selects the whole text without scrolling.
        if (keyCode == GLFW.GLFW_KEY_A && ctrl) {
            this.selectionAnchor = 0;
            this.cursorIndex = this.text.length();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_C && ctrl) {
            copyToClipboard();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_V && ctrl) {
            pasteFromClipboard();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_X && ctrl) {
            cutToClipboard();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_Z && ctrl) {
            if (shift) redo();
            else undo();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_Y && ctrl) {
            redo();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            moveCursorLeft(shift, ctrl);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            moveCursorRight(shift, ctrl);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_UP) {
            moveCursorUpDown(-1, shift);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            moveCursorUpDown(1, shift);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_HOME) {
            moveCursorHome(shift, ctrl);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_END) {
            moveCursorEnd(shift, ctrl);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_PAGE_UP) {
            // A page is the viewport height divided by the row height, at least one row, and then
            // moves like repeated Up or Down.
            int linesPerPage = Math.max(1, (this.windowHeight - getHeaderHeight() - getFooterHeight()) / (this.field_22793.field_2000 + 2));
            moveCursorUpDown(-linesPerPage, shift);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_PAGE_DOWN) {
            int linesPerPage = Math.max(1, (this.windowHeight - getHeaderHeight() - getFooterHeight()) / (this.field_22793.field_2000 + 2));
            moveCursorUpDown(linesPerPage, shift);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            backspace();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_DELETE) {
            deleteForward();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            insertText("\n");
            return true;
        }

        // Tab inserts four spaces.
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            insertText("    ");
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { // ESCAPE closes the editor
            method_25419();
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters go to the search box while it holds the input; otherwise printable
     * characters are inserted at the caret.
     */
    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        if (this.searchBox != null && this.searchBox.method_25370()) {
            return this.searchBox.method_25400(codePoint, modifiers);
        }

        // Control characters and DEL are ignored; Enter and Tab are inserted through the key
        // handler. Nothing is inserted while the editor is not focused.
        if (this.editorFocused && codePoint >= 32 && codePoint != 127) {
            insertText(String.valueOf(codePoint));
            return true;
        }
        return super.method_25400(codePoint, modifiers);
    }

    /**
     * Scrolls only while the pointer is over the text body. Each wheel step moves two rows, and a
     * positive `sy` scrolls toward the top; the result is clamped to 0..`maxScroll`.
     */
    @Override
    public boolean method_25401(double mx, double my, double sx, double sy) {
        // Scroll text body content if hovering inside bounds
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();

        if (mx >= windowX && mx <= windowX + windowWidth && my >= windowY + headerH && my <= windowY + windowHeight - footerH) {
            this.scrollOffset = (int) Math.max(0, Math.min(this.scrollOffset - sy * (this.field_22793.field_2000 + 2) * 2, this.maxScroll));
            return true;
        }
        return super.method_25401(mx, my, sx, sy);
    }

    /**
     * Hit tests run in order: the search box, then the 10 px scrollbar strip at the right, then
     * the text body, then the default handling. The first area that contains the point wins.
     */
    @Override
    public boolean method_25402(double mx, double my, int button) {
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();

        // Click inside search box area
        if (this.showSearchBar && this.searchBarVisible && this.searchBox != null && this.searchBox.method_25405(mx, my)) {
            this.editorFocused = false;
            this.method_25395(this.searchBox);
            this.searchBox.method_25365(true);
            return this.searchBox.method_25402(mx, my, button);
        }

        // Click vertical scrollbar
        if (this.maxScroll > 0 && mx >= windowX + windowWidth - 10 && mx <= windowX + windowWidth && my >= windowY + headerH && my <= windowY + windowHeight - footerH) {
            this.isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }

        // Click inside text editor body content
        int gutterW = getGutterWidth();
        // The body excludes the 10 px margins and gutter, and 8 px on the right when the scrollbar
        // is shown.
        int textLeft = windowX + 10 + gutterW;
        int textRight = windowX + windowWidth - 10 - (maxScroll > 0 ? 8 : 0);
        int textTop = windowY + headerH + 2;
        int textBottom = windowY + windowHeight - footerH;

        if (mx >= textLeft && mx <= textRight && my >= textTop && my <= textBottom) {
            this.editorFocused = true;
            if (this.searchBox != null) {
                this.searchBox.method_25365(false);
            }
            this.method_25395(null);

            // Adding `scrollOffset` turns the window-relative y into a y within the full content.
            this.cursorIndex = getCharIndexAtPosition(mx - textLeft, my - textTop + this.scrollOffset);
            // Shift-click keeps the existing anchor, extending the selection to the clicked point.
            if (!class_437.method_25442()) {
                this.selectionAnchor = this.cursorIndex;
            }
            scrollToCursor();
            return true;
        }

        boolean handled = super.method_25402(mx, my, button);
        // After a click handled elsewhere, input returns to the editor unless the search box or
        // another element holds focus.
        if (this.searchBox != null && !this.searchBox.method_25370() && this.method_25399() == null) {
            this.editorFocused = true;
        }
        return handled;
    }

    /**
     * Dragging either moves the scrollbar or, inside the body's vertical span, moves only the
     * caret. The anchor set by the press stays, so the drag selects text. The x position is not
     * bounded, so dragging past the left edge snaps to column 0.
     */
    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        if (this.isDraggingScroll) {
            updateScrollFromMouse(my);
            return true;
        }

        if (this.showSearchBar && this.searchBarVisible && this.searchBox != null && this.searchBox.method_25370()) {
            if (this.searchBox.method_25403(mx, my, button, dx, dy)) return true;
        }

        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int gutterW = getGutterWidth();
        int textLeft = windowX + 10 + gutterW;
        int textTop = windowY + headerH + 2;

        if (my >= textTop && my <= windowY + windowHeight - footerH) {
            this.cursorIndex = getCharIndexAtPosition(mx - textLeft, my - textTop + this.scrollOffset);
            scrollToCursor();
            return true;
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    /**
     * Releasing the button ends a scrollbar drag and consumes the release.
     */
    @Override
    public boolean method_25406(double mx, double my, int button) {
        if (this.isDraggingScroll) {
            this.isDraggingScroll = false;
            return true;
        }
        return super.method_25406(mx, my, button);
    }

    /**
     * Maps the pointer's position along the track linearly onto 0..`maxScroll`. For example, a 200
     * px track with the pointer 50 px below its top gives 0.25 * `maxScroll`. Positions outside
     * the track are clamped.
     */
    private void updateScrollFromMouse(double my) {
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int trackY = windowY + headerH + 2;
        int trackH = windowHeight - headerH - footerH - 4;
        if (trackH <= 0) return;
        float progress = (float) (my - trackY) / trackH;
        this.scrollOffset = (int) Math.max(0, Math.min(progress * this.maxScroll, this.maxScroll));
    }

    /**
     * Converts content-relative coordinates to a text offset: the row index is y divided by the
     * row height, clamped to the existing rows, and the column is the prefix whose measured width
     * is closest to x.
     */
    private int getCharIndexAtPosition(double localX, double localY) {
        if (visualLines.isEmpty()) return 0;
        int lineH = this.field_22793.field_2000 + 2;
        int vIdx = (int) (localY / lineH);
        vIdx = Math.max(0, Math.min(visualLines.size() - 1, vIdx));

        VisualLine vl = visualLines.get(vIdx);
        int bestIdx = 0;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i <= vl.text.length(); i++) {
            int px = this.field_22793.method_1727(vl.text.substring(0, i));
            int dist = (int) Math.abs(px - localX);
            if (dist < bestDist) {
                bestDist = dist;
                bestIdx = i;
            }
        }
        return vl.startCharIndex + bestIdx;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // Relayouts when the screen size changed since the last layout, saving and restoring the
        // query and the search box focus, just as `method_25426` does.
        if (this.lastScreenWidth != this.field_22789 || this.lastScreenHeight != this.field_22790) {
            if (this.searchBox != null) {
                this.searchQuery = this.searchBox.method_1882();
            }
            boolean focused = this.searchBox != null && this.searchBox.method_25370();

            this.lastScreenWidth = this.field_22789;
            this.lastScreenHeight = this.field_22790;

            computeGeometry();
            method_41843();

            if (this.searchBox != null && focused) {
                this.method_25395(this.searchBox);
                this.searchBox.method_25365(true);
            }
        }

        // Full screen overlay backdrop
        g.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC121215);

        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();

        // Draw central floating panel background
        g.method_25294(windowX, windowY, windowX + windowWidth, windowY + windowHeight, 0xDD18181C);

        // Sectioned headers & footers highlighting
        g.method_25294(windowX, windowY, windowX + windowWidth, windowY + headerH, 0xEE0E0E10);
        if (this.showActionButtons || this.showFooter) {
            g.method_25294(windowX, windowY + windowHeight - footerH, windowX + windowWidth, windowY + windowHeight, 0xEE0E0E10);
            g.method_25294(windowX, windowY + windowHeight - footerH, windowX + windowWidth, windowY + windowHeight - footerH + 1, 0xFF27272A);
        }

        // Lines border & decor
        g.method_25294(windowX, windowY, windowX + windowWidth, windowY + 2, 0xFF9CA3AF);
        g.method_25294(windowX, windowY + headerH, windowX + windowWidth, windowY + headerH + 1, 0xFF27272A);
        g.method_25294(windowX, windowY, windowX + windowWidth, windowY + 1, 0xFF27272A);
        g.method_25294(windowX, windowY + windowHeight - 1, windowX + windowWidth, windowY + windowHeight, 0xFF27272A);
        g.method_25294(windowX, windowY, windowX + 1, windowY + windowHeight, 0xFF27272A);
        g.method_25294(windowX + windowWidth - 1, windowY, windowX + windowWidth, windowY + windowHeight, 0xFF27272A);

        // Draw Title and Subtitle
        int titleAreaH = getTitleAreaHeight();
        // Leaves 44 px instead of 20 when the collapsed search toggle sits in the title band.
        int maxTitleW = windowWidth - (this.showSearchBar && !this.searchBarVisible ? 44 : 20);
        if (this.subtitle != null) {
            int totalTextH = this.field_22793.field_2000 * 2 + 2;
            int startY = windowY + (titleAreaH - totalTextH) / 2;
            CatoGui.drawScrollingText(g, this.field_22793, this.field_22785, windowX + 10, startY, maxTitleW, 0xFFE2E8F0);
            CatoGui.drawScrollingText(g, this.field_22793, this.subtitle, windowX + 10, startY + this.field_22793.field_2000 + 2, maxTitleW, 0xFF7A88A8);
        } else {
            int startY = windowY + (titleAreaH - this.field_22793.field_2000) / 2;
            CatoGui.drawScrollingText(g, this.field_22793, this.field_22785, windowX + 10, startY, maxTitleW, 0xFFE2E8F0);
        }

        // Draw editor content inside clipping scissor rect
        int clipTop = windowY + headerH + 1;
        int clipBottom = windowY + windowHeight - footerH - 1;
        int clipHeight = clipBottom - clipTop;

        // Content is drawn inside a scissor rectangle 1 px inside the header and footer rules. The
        // rectangle is closed again with `method_44380` before the scrollbar and widgets are
        // drawn.
        if (clipBottom > clipTop && windowWidth > 20) {
            g.method_44379(windowX + 2, clipTop, windowX + windowWidth - 2, clipBottom);
            renderEditorContent(g, clipTop, clipBottom);
            g.method_44380();

            // Draw scrollbar
            if (this.maxScroll > 0 && clipHeight > 8) {
                CatoGui.drawScrollbar(g, windowX + windowWidth - 6, clipTop + 2, 3, clipHeight - 4, scrollOffset, maxScroll, 0x33FFFFFF, 0xFF9CA3AF);
            }
        }

        // Draw Footer Status details
        if (this.showFooter) {
            renderFooterStatus(g);
        }

        // Widgets are drawn after the panel so they sit on top of it. The match counter is drawn
        // afterwards, over the area freed by `updateSearchBoxLayout`.
        super.method_25394(g, mx, my, delta);

        // Render matches search count if visible
        if (this.showSearchBar && this.searchBarVisible && !searchMatches.isEmpty() && this.searchBox != null) {
            // The counter is 1-based. With 3 matches and the active index 0, it shows "1/3".
            String counterText = (currentMatchIndex + 1) + "/" + searchMatches.size();
            int matchCountX = this.searchBox.method_46426() + this.searchBox.method_25368() + 4;
            int matchCountY = this.searchBox.method_46427() + (this.searchBox.method_25364() - this.field_22793.field_2000) / 2;
            CatoGui.drawText(g, this.field_22793, counterText, matchCountX, matchCountY, 0xFF9CA3AF);
        }
    }

    /**
     * Draws the rows from top to bottom: gutter strip, placeholder, then for each visible row its
     * line number, match highlights, selection, text and caret. Highlights are drawn before the
     * row's text so the text stays on top.
     */
    private void renderEditorContent(class_332 g, int clipTop, int clipBottom) {
        int gutterW = getGutterWidth();
        int gutterX = windowX + 2;
        int textLeft = windowX + 10 + gutterW;
        // Text starts 4 px below the header, matching the 4 px of padding counted in `maxScroll`.
        int textTop = windowY + getHeaderHeight() + 4;
        int lineH = this.field_22793.field_2000 + 2;

        // Draw gutter background strip
        if (this.lineNumbers && gutterW > 0) {
            g.method_25294(gutterX, clipTop, gutterX + gutterW, clipBottom, 0xEE0E0E10);
            g.method_25294(gutterX + gutterW, clipTop, gutterX + gutterW + 1, clipBottom, 0xFF27272A);
        }

        // Draw placeholder if empty
        if (this.text.isEmpty() && this.placeholder != null) {
            CatoGui.drawText(g, this.field_22793, this.placeholder, textLeft, textTop - this.scrollOffset, 0xFF7A88A8);
        }

        int selStart = Math.min(this.selectionAnchor, this.cursorIndex);
        int selEnd = Math.max(this.selectionAnchor, this.cursorIndex);
        boolean hasSelection = selStart != selEnd;

        // Row i is drawn at `textTop - scrollOffset + i * lineH`. Rows outside the clip range
        // still advance `currentY`, so later rows keep their positions.
        int currentY = textTop - this.scrollOffset;
        // At a wrap boundary the caret belongs to the earlier row only.
        int cursorRow = getVisualLineIndexForChar(cursorIndex);

        // Traverse visual lines
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine vl = visualLines.get(i);

            // Quick visibility clipping
            if (currentY + lineH < clipTop || currentY > clipBottom) {
                currentY += lineH;
                continue;
            }

            // Draw line number label on left if start of a logical wrap line
            if (this.lineNumbers && vl.isFirstSubLine) {
                String numStr = String.valueOf(vl.logicalLineIndex + 1);
                int numW = this.field_22793.method_1727(numStr);
                CatoGui.drawText(g, this.field_22793, numStr, gutterX + gutterW - numW - 4, currentY, 0xFF7A88A8);
            }

            // Draw search highlights
            if (!searchMatches.isEmpty()) {
                for (int mIdx = 0; mIdx < searchMatches.size(); mIdx++) {
                    SearchMatch m = searchMatches.get(mIdx);
                    // Half-open overlap test: the match must end after the row starts and start
                    // before the row ends. The slice inside the row is then clamped to the row's
                    // text.
                    if (m.end > vl.startCharIndex && m.start < vl.endCharIndex) {
                        int mStartInLine = Math.max(0, m.start - vl.startCharIndex);
                        int mEndInLine = Math.min(vl.text.length(), m.end - vl.startCharIndex);

                        if (mEndInLine > mStartInLine) {
                            int mX1 = textLeft + this.field_22793.method_1727(vl.text.substring(0, mStartInLine));
                            int mX2 = textLeft + this.field_22793.method_1727(vl.text.substring(0, mEndInLine));

                            // Active match is drawn more opaque
                            int highlightColor = (mIdx == currentMatchIndex) ? 0x993B82F6 : 0x77F59E0B;
                            // Match boxes extend 1 px beyond the text on every side, and the
                            // active match uses its own color.
                            g.method_25294(mX1 - 1, currentY - 1, mX2 + 1, currentY + this.field_22793.field_2000 + 1, highlightColor);
                        }
                    }
                }
            }

            // Draw selections highlights
            if (hasSelection && selEnd > vl.startCharIndex && selStart < vl.endCharIndex) {
                // The selection is cut to this row the same way as the matches, so a selection
                // spanning several rows paints a band on each of them.
                int sStartInLine = Math.max(0, selStart - vl.startCharIndex);
                int sEndInLine = Math.min(vl.text.length(), selEnd - vl.startCharIndex);

                if (sEndInLine > sStartInLine) {
                    int sX1 = textLeft + this.field_22793.method_1727(vl.text.substring(0, sStartInLine));
                    int sX2 = textLeft + this.field_22793.method_1727(vl.text.substring(0, sEndInLine));
                    g.method_25294(sX1, currentY, sX2, currentY + this.field_22793.field_2000, 0x6638BDF8);
                }
            }

            // Draw raw visual row text
            CatoGui.drawText(g, this.field_22793, vl.text, textLeft, currentY, 0xFFE2E8F0);

            // Render cursor caret line if on this line
            if (this.editorFocused && this.editable && i == cursorRow) {
                // The blink cycle restarts once more than 1000 ms have passed. The caret shows
                // during the first 500 ms of each cycle, so it is visible about half the time.
                long now = System.currentTimeMillis();
                if (now - lastCursorBlink > 1000) {
                    lastCursorBlink = now;
                }
                boolean blinkOn = ((now - lastCursorBlink) % 1000 < 500);
                if (blinkOn) {
                    int colOffset = cursorIndex - vl.startCharIndex;
                    int cursorX = textLeft + this.field_22793.method_1727(vl.text.substring(0, Math.min(colOffset, vl.text.length())));
                    g.method_25294(cursorX, currentY - 1, cursorX + 1, currentY + this.field_22793.field_2000 + 1, 0xFF9CA3AF);
                }
            }

            currentY += lineH;
        }
    }

    /**
     * Shows the caret's 1-based line and column, plus the character and line totals, on the
     * footer's left side. When the action buttons exist, the text is kept left of the submit
     * button.
     */
    private void renderFooterStatus(class_332 g) {
        int footerH = getFooterHeight();
        int footerY = windowY + windowHeight - footerH + (footerH - this.field_22793.field_2000) / 2;

        // Compute cursor line and column
        int curLineNumber = 1;
        int curCol = 1;
        int lineCount = countLogicalLines();
        int charCount = text.length();

        int runningChars = 0;
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            int nextRunning = runningChars + lines[i].length() + 1;
            // Walks the logical lines, keeping the offset where each line starts. A caret at a
            // line's end counts toward that line, and the last line catches everything else. For
            // example, in "ab\ncd" with the caret at 4, the second line starts at 3, so the result
            // is Ln 2, Col 4-3+1 = 2.
            if (cursorIndex <= runningChars + lines[i].length() || i == lines.length - 1) {
                curLineNumber = i + 1;
                curCol = cursorIndex - runningChars + 1;
                break;
            }
            runningChars = nextRunning;
        }

        String stats = "Ln " + curLineNumber + ", Col " + curCol + " | " + charCount + " chars | " + lineCount + " lines";
        int maxStatsW = this.showActionButtons && this.submitButton != null
                ? Math.max(10, this.submitButton.method_46426() - windowX - 16)
                : Math.max(10, windowWidth - 20);

        CatoGui.drawScrollingText(g, this.field_22793, class_2561.method_43470(stats), windowX + 10, footerY, maxStatsW, 0xFF7A88A8);
    }

    /**
     * onSubmit gets the text before the screen returns to its parent; onCancel is not called.
     */
    public void submit() {
        if (this.onSubmit != null) {
            this.onSubmit.accept(this.text);
        }
        class_310.method_1551().method_1507(this.parent);
    }

    public String getText() {
        return this.text;
    }

    /**
     * Replaces the whole text and keeps the caret where it was, clamped to the new length. The
     * change is not recorded for undo, but `onChange` still fires through `onTextChanged`.
     */
    public void setText(String newText) {
        this.text = newText != null ? newText : "";
        this.cursorIndex = Math.min(this.cursorIndex, this.text.length());
        this.selectionAnchor = this.cursorIndex;
        onTextChanged();
    }

    /**
     * The -1 limit keeps trailing empty lines. The list comes from `Arrays.asList`, so it has a
     * fixed size and does not reflect later edits.
     */
    public List<String> getLines() {
        return Arrays.asList(this.text.split("\n", -1));
    }

    /**
     * Joins the lines with '\n'; a null list gives empty text.
     */
    public void setLines(List<String> lines) {
        setText(lines != null ? String.join("\n", lines) : "");
    }

    public void setLines(String... lines) {
        setText(lines != null ? String.join("\n", lines) : "");
    }

    /**
     * Closes the screen as a cancel: `onCancel` runs first, then the parent screen is shown.
     * Escape in the editor and the cancel button both end up here.
     */
    @Override
    public void method_25419() {
        if (this.onCancel != null) {
            this.onCancel.run();
        }
        class_310 mc = class_310.method_1551();
        if (mc != null) {
            mc.method_1507(this.parent);
        }
    }
}
