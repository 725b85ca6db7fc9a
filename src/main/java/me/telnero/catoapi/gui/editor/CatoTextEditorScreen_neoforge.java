/*
 * Shows a modal multi-line text editor as a centred window over a parent screen, with optional
 * line numbers, word wrap, search, undo/redo and a status footer. The String `text` holds the
 * content. Caret and selection are absolute char indexes into it, and renderers and mouse
 * hit-tests map them to wrapped rows through each row's start and end indexes. Every edit takes an
 * undo snapshot, changes `text`, then calls onTextChanged, which rewraps rows, reruns the search,
 * scrolls to the caret and notifies onChange. computeGeometry must run before rebuildWidgets,
 * because widget bounds and wrap width read the window fields. Submitting passes the text to
 * onSubmit and returns to the parent; cancelling runs onCancel first.
 */
package me.telnero.catoapi.gui.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * Input handlers mutate all editor state held in the fields below. rebuildWidgets recreates every
 * widget, so references such as searchBox and the buttons point to new objects after each rebuild.
 */
public class CatoTextEditorScreen_neoforge extends Screen {
    private final Component subtitle;
    private final Screen parent;
    /**
     * Zero or negative width and height fall back to 420 x 280 in computeGeometry. Positive values
     * are upper bounds that still shrink to fit the screen.
     */
    private final int configuredWidth;
    private final int configuredHeight;
    private final Component placeholder;
    /**
     * When false, every text-mutating path returns early and no caret is drawn. Navigation,
     * selection, select-all and copy still work.
     */
    private final boolean editable;
    private final boolean lineNumbers;
    /**
     * Enables the search feature at all; searchBarVisible then decides whether the full bar or
     * only a small toggle button is shown.
     */
    private final boolean showSearchBar;
    private final boolean showActionButtons;
    private final boolean showFooter;
    private final Component submitLabel;
    private final Component cancelLabel;
    /**
     * May be null; submit checks it before use.
     */
    private final Consumer<String> onSubmit;
    /**
     * May be null; onTextChanged checks it before each notification.
     */
    private final Consumer<String> onChange;
    /**
     * May be null; onClose checks it before running it.
     */
    private final Runnable onCancel;

    // Text and Cursor state
    private String text;
    /**
     * Absolute index in `text`, kept in 0..text.length(); the caret sits just before the character
     * at this index.
     */
    private int cursorIndex = 0;
    /**
     * Other end of the selection. When equal to cursorIndex there is no selection; otherwise the
     * selected range is [min, max) of the two.
     */
    private int selectionAnchor = 0;
    /**
     * Millisecond timestamp that sets the caret blink phase; only the content renderer updates it.
     */
    private long lastCursorBlink = 0;
    /**
     * Whether key presses and typed characters go to the text area rather than the search box or
     * Screen's default handling.
     */
    private boolean editorFocused = true;

    // Window geometry and scrolling state
    private int windowX, windowY, windowWidth, windowHeight;
    /**
     * Pixels the content is scrolled down, kept within [0, maxScroll] by every writer.
     */
    private int scrollOffset = 0;
    /**
     * Content height minus viewport height, recomputed on each rewrap; zero means everything fits
     * and no scrollbar is drawn or hit-tested.
     */
    private int maxScroll = 0;
    /**
     * Set by a click in the scrollbar strip and cleared on mouse release; while set, drags move
     * the scroll position instead of the selection.
     */
    private boolean isDraggingScroll = false;

    // Search Bar & Widgets
    private EditBox searchBox;
    private Button prevMatchBtn;
    private Button nextMatchBtn;
    private Button caseSensitiveBtn;
    private Button toggleSearchBtn;
    private Button submitButton;
    private Button cancelButton;
    /**
     * The constructor overwrites this value; the close and magnifier buttons and Ctrl+F then
     * toggle it.
     */
    private boolean searchBarVisible = true;
    /**
     * Copy of the search box text. It survives rebuilds, which discard the old EditBox and create
     * a fresh one.
     */
    private String searchQuery = "";
    private boolean caseSensitive = false;
    /**
     * Filled in ascending start order with non-overlapping ranges, because the scan resumes at the
     * end of each match.
     */
    private final List<SearchMatch_neoforge> searchMatches = new ArrayList<>();
    /**
     * Index into searchMatches of the highlighted match, or -1 when there are none.
     */
    private int currentMatchIndex = -1;

    // Wrapped visual lines
    private final List<VisualLine_neoforge> visualLines = new ArrayList<>();

    // Undo / Redo stacks
    private final List<HistoryState_neoforge> undoStack = new ArrayList<>();
    /**
     * pushUndo clears this list, so any new edit discards the redo history.
     */
    private final List<HistoryState_neoforge> redoStack = new ArrayList<>();

    // Helper classes
    public static class VisualLine_neoforge {
        /**
         * Zero-based index of the newline-separated line this row comes from.
         */
        public final int logicalLineIndex;
        public final int startCharIndex; // start character absolute index in the original text
        /**
         * Adjacent rows of one wrapped line share a boundary: a row's end equals the next row's
         * start. Lookups that test start <= i <= end therefore pick the earlier row.
         */
        public final int endCharIndex;   // end character absolute index (exclusive)
        public final String text;
        /**
         * True only for the first wrapped row of a logical line; the gutter number is drawn only
         * on such rows.
         */
        public final boolean isFirstSubLine;

        public VisualLine_neoforge(int logicalLineIndex, int startCharIndex, int endCharIndex, String text, boolean isFirstSubLine) {
            this.logicalLineIndex = logicalLineIndex;
            this.startCharIndex = startCharIndex;
            this.endCharIndex = endCharIndex;
            this.text = text;
            this.isFirstSubLine = isFirstSubLine;
        }
    }

    /**
     * Half-open range [start, end) of absolute indexes in `text`.
     */
    public static class SearchMatch_neoforge {
        public final int start;
        public final int end;

        public SearchMatch_neoforge(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Snapshot of the whole text and the caret. No selection is stored, so a restore always leaves
     * the selection collapsed.
     */
    private static class HistoryState_neoforge {
        public final String text;
        public final int cursor;

        public HistoryState_neoforge(String text, int cursor) {
            this.text = text;
            this.cursor = cursor;
        }
    }

    /**
     * A null initialText becomes the empty string, and null button labels fall back to
     * translatable defaults. Callbacks may be null. The caret starts at the end of the text with
     * no selection.
     */
    public CatoTextEditorScreen_neoforge(
            Component title,
            Component subtitle,
            Screen parent,
            int configuredWidth,
            int configuredHeight,
            String initialText,
            Component placeholder,
            boolean editable,
            boolean lineNumbers,
            boolean showSearchBar,
            boolean showActionButtons,
            boolean showFooter,
            Component submitLabel,
            Component cancelLabel,
            Consumer<String> onSubmit,
            Consumer<String> onChange,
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
        this.searchBarVisible = showSearchBar; // Always visible if it's enabled
        this.showActionButtons = showActionButtons;
        this.showFooter = showFooter;
        this.submitLabel = submitLabel != null ? submitLabel : Component.translatable("catoapi.screen.config.button.done");
        this.cancelLabel = cancelLabel != null ? cancelLabel : Component.translatable("catoapi.screen.config.button.cancel");
        this.onSubmit = onSubmit;
        this.onChange = onChange;
        this.onCancel = onCancel;

        // Default caret is at end of initial text
        this.cursorIndex = this.text.length();
        this.selectionAnchor = this.cursorIndex;
    }

    /**
     * Leaves room for two text rows when there is a subtitle and for one otherwise.
     */
    private int getTitleAreaHeight() {
        return subtitle != null ? 38 : 26;
    }

    /**
     * Adds a 20 px band for the search row only while the full bar is shown.
     */
    private int getHeaderHeight() {
        int h = getTitleAreaHeight();
        if (showSearchBar && searchBarVisible) {
            h += 20;
        }
        return h;
    }

    /**
     * 32 px when buttons or the status line need space; otherwise a 6 px bottom margin.
     */
    private int getFooterHeight() {
        return (showActionButtons || showFooter) ? 32 : 6;
    }

    /**
     * Sizes the gutter for the widest line number, using at least two digits. For example, 150
     * lines give 3 digits, so the width is font.width("999") + 14; 5 lines still reserve
     * width("99") + 14.
     */
    private int getGutterWidth() {
        if (!lineNumbers) return 0;
        int logicalLines = countLogicalLines();
        int digits = Math.max(2, String.valueOf(logicalLines).length());
        return font.width("9".repeat(digits)) + 14; // +14 gives left and right padding plus separator
    }

    /**
     * Counts newlines plus one, matching the row count that split("\n", -1) gives. "a\n" counts as
     * 2 lines, and empty text as 1.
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
     * Runs when the screen is shown and on resize. It records the current screen size so that
     * render's own resize check does not rebuild a second time.
     */
    @Override
    protected void init() {
        // Save search bar text before rebuilding
        if (searchBox != null) {
            // This is the box from the previous build, which the rebuild is about to replace.
            searchQuery = searchBox.getValue();
        }
        // Focus must be read before the rebuild, since the new search box starts unfocused.
        boolean wasSearchFocused = searchBox != null && searchBox.isFocused();

        lastScreenWidth = width;
        lastScreenHeight = height;

        // Geometry comes first because rebuildWidgets reads windowX/Y/Width/Height for widget
        // bounds and wrap width.
        computeGeometry();
        rebuildWidgets();

        // Restore focus to search bar if it was focused
        if (searchBox != null && wasSearchFocused) {
            setFocused(searchBox);
            searchBox.setFocused(true);
        }
    }

    /**
     * Centres a window capped by the configured size and by the screen minus a 10 px margin on
     * each side. Example: a 300x200 screen with defaults gives width min(max(100,280),420)=280,
     * height min(max(80,180),280)=180, x=(300-280)/2=10, y=10. The floors of 100 and 80 can make
     * the window larger than a very small screen.
     */
    private void computeGeometry() {
        int targetW = configuredWidth > 0 ? configuredWidth : 420;
        int targetH = configuredHeight > 0 ? configuredHeight : 280;
        windowWidth = Math.min(Math.max(100, width - 20), targetW);
        windowHeight = Math.min(Math.max(80, height - 20), targetH);
        windowX = (width - windowWidth) / 2;
        windowY = (height - windowHeight) / 2;
    }

    /**
     * Last screen size seen, compared in render to detect a resize; -1 forces the first comparison
     * to differ.
     */
    private int lastScreenWidth = -1;
    private int lastScreenHeight = -1;

    /**
     * Clears and recreates every widget for the current geometry and search visibility, then
     * rewraps the text. Any previous button or searchBox reference is replaced.
     */
    @Override
    public void rebuildWidgets() {
        // Keep search value synchronized before clearing
        if (searchBox != null) {
            // The responder already keeps searchQuery current; this catches the value once more
            // before the box is dropped.
            searchQuery = searchBox.getValue();
        }
        clearWidgets();

        // Below 60 px in either dimension no widgets are added and the rows are not rewrapped.
        if (windowWidth < 60 || windowHeight < 60) {
            return;
        }

        // --- Footer Buttons ---
        if (showActionButtons && windowHeight >= 70) {
            int footerH = getFooterHeight();
            // Button width is a quarter of the inner width, clamped to 50..80. Example: window 420
            // gives 396/4=99, clamped to 80; window 200 gives 176/4=44, raised to 50.
            int btnW = Math.max(50, Math.min(80, (windowWidth - 24) / 4));
            // Centres the 20 px buttons in the footer; with a 32 px footer they sit 6 px below its
            // top.
            int btnY = windowY + windowHeight - footerH + (footerH - 20) / 2;

            // Both buttons are right-aligned 10 px from the window edge, with submit to the left
            // of cancel and a 4 px gap between them.
            submitButton = Button.builder(
                    submitLabel.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D))),
                    btn -> submit()
            ).bounds(windowX + windowWidth - 10 - btnW * 2 - 4, btnY, btnW, 20).build();
            addRenderableWidget(submitButton);

            cancelButton = Button.builder(
                    cancelLabel.copy().withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))),
                    btn -> onClose()
            ).bounds(windowX + windowWidth - 10 - btnW, btnY, btnW, 20).build();
            addRenderableWidget(cancelButton);
        } else {
            submitButton = null;
            cancelButton = null;
        }

        // --- Header Search Widgets ---
        if (showSearchBar && searchBarVisible) {
            int titleAreaH = getTitleAreaHeight();
            // The 20 px search row spans from 4 px above the end of the title area into the band
            // that getHeaderHeight adds.
            int searchY = windowY + titleAreaH - 4; // Just below the title area
            // Widgets are placed right to left from this x: close, case toggle, next, prev, and
            // the search box takes what is left.
            int rightX = windowX + windowWidth - 10;

            // 1. Toggle Hide Button (\u2715) at the far right
            int toggleW = 20;
            // Hides the bar and clears the box. Clearing goes through the responder, so the
            // matches and their highlights are dropped before the rebuild.
            toggleSearchBtn = Button.builder(
                    Component.literal("\u2715"), // Close X symbol
                    btn -> {
                        searchBarVisible = false;
                        searchBox.setValue(""); // Clear search query when closed
                        editorFocused = true;
                        rebuildWidgets();
                    }
            ).bounds(rightX - toggleW, searchY, toggleW, 20).build();
            addRenderableWidget(toggleSearchBtn);

            // 2. Case Sensitive Button (Aa)
            int caseW = 22;
            // Flips case mode, refreshes its own coloured label and reruns the search at once.
            caseSensitiveBtn = Button.builder(
                    getCaseButtonText(),
                    btn -> {
                        caseSensitive = !caseSensitive;
                        btn.setMessage(getCaseButtonText());
                        updateSearchMatches();
                    }
            ).bounds(rightX - toggleW - 4 - caseW, searchY, caseW, 20).build();
            addRenderableWidget(caseSensitiveBtn);

            // 3. Next Button (\u25bc Down arrow)
            int navW = 18;
            // Next sits 4 px left of the case toggle; prev sits a further 2 px left of next.
            nextMatchBtn = Button.builder(
                    Component.literal("\u25bc"), // Down arrow
                    btn -> nextMatch()
            ).bounds(rightX - toggleW - 4 - caseW - 4 - navW, searchY, navW, 20).build();
            addRenderableWidget(nextMatchBtn);

            // 4. Prev Button (\u25b2 Up arrow)
            prevMatchBtn = Button.builder(
                    Component.literal("\u25b2"), // Up arrow
                    btn -> prevMatch()
            ).bounds(rightX - toggleW - 4 - caseW - 4 - navW - 2 - navW, searchY, navW, 20).build();
            addRenderableWidget(prevMatchBtn);

            // 5. Search EditBox
            int searchBoxX = windowX + 10;
            // The search box fills from the left margin to 6 px before the prev button, with a
            // minimum width of 40.
            int availableW = Math.max(40, prevMatchBtn.getX() - 6 - searchBoxX);
            searchBox = new EditBox(
                    this.font,
                    searchBoxX,
                    searchY,
                    availableW,
                    20,
                    Component.translatable("catoapi.screen.config.search")
            );
            searchBox.setHint(Component.translatable("catoapi.screen.config.search"));
            // The saved query is restored before the responder is attached, so this setValue does
            // not rerun the search; the matches found before the rebuild stay as they were.
            searchBox.setValue(searchQuery);
            // Runs on every change to the box's text, keeping searchQuery and the matches in step
            // with what is typed.
            searchBox.setResponder(query -> {
                searchQuery = query;
                updateSearchMatches();
            });
            addRenderableWidget(searchBox);
            // Shrinks the box to leave room for the match counter if there are matches.
            updateSearchBoxLayout();
        } else if (showSearchBar) {
            // Add a small magnifying glass / search toggle button in top right title bar
            int titleAreaH = getTitleAreaHeight();
            int toggleW = 20;
            int toggleH = 20;
            int toggleY = windowY + (titleAreaH - toggleH) / 2;
            int toggleX = windowX + windowWidth - 10 - toggleW;

            // Opens the bar, rebuilds so the full row exists, then moves focus from the editor to
            // the new search box.
            toggleSearchBtn = Button.builder(
                    Component.literal("\uD83D\uDD0D"), // Magnifier
                    btn -> {
                        searchBarVisible = true;
                        rebuildWidgets();
                        if (searchBox != null) {
                            setFocused(searchBox);
                            searchBox.setFocused(true);
                            editorFocused = false;
                        }
                    }
            ).bounds(toggleX, toggleY, toggleW, toggleH).build();
            addRenderableWidget(toggleSearchBtn);
        }

        // --- Compute / Rewrap visual lines ---
        recalculateVisualLines();
    }

    /**
     * The label colour signals whether case-sensitive matching is on.
     */
    private net.minecraft.network.chat.Component getCaseButtonText() {
        int color = caseSensitive ? 0xFF2CB67D : 0xFF7A88A8;
        return Component.literal("Aa").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(color)));
    }

    // --- Logical to Wrapped Visual Lines Formatting ---
    private void recalculateVisualLines() {
        visualLines.clear();
        int gutterW = getGutterWidth();
        int editorTextRightPad = 8; // Right text padding
        int availableW = Math.max(20, windowWidth - 10 - gutterW - editorTextRightPad - 10); // 10 padding around window borders

        // A limit of -1 keeps trailing empty strings, so "a\n" yields ["a", ""] and the line after
        // a final newline gets its own row where the caret can sit.
        String[] rawLines = text.split("\n", -1);
        int globalCharIndex = 0;

        for (int lIdx = 0; lIdx < rawLines.length; lIdx++) {
            String rawLine = rawLines[lIdx];
            int lineLen = rawLine.length();

            // Empty lines still get one row so they can be numbered and hold the caret. When the
            // width has hit its 20 px floor, lines are kept whole instead of being wrapped.
            if (rawLine.isEmpty() || availableW <= 20) {
                // Single empty or clipped
                visualLines.add(new VisualLine_neoforge(lIdx, globalCharIndex, globalCharIndex + lineLen, rawLine, true));
            } else {
                // Word wrap
                int start = 0;
                boolean isFirst = true;
                while (start < lineLen) {
                    // Determine wrap chunk that fits
                    String fittedSub = font.plainSubstrByWidth(rawLine.substring(start), availableW);
                    int fittedLen = fittedSub.length();

                    if (fittedLen <= 0) {
                        // Forced character cut to prevent deadlock
                        fittedLen = 1;
                    }

                    int end = start + fittedLen;

                    // Word boundary adjustment
                    if (end < lineLen) {
                        int lastSpace = rawLine.lastIndexOf(' ', end - 1);
                        if (lastSpace >= start && lastSpace > start + fittedLen / 3) {
                            end = lastSpace + 1;
                        }
                    }

                    String finalSubLine = rawLine.substring(start, end);
                    // Absolute indexes are the running offset of the line plus the position within
                    // it.
                    visualLines.add(new VisualLine_neoforge(lIdx, globalCharIndex + start, globalCharIndex + end, finalSubLine, isFirst));
                    isFirst = false;
                    start = end;
                }
            }

            // Move global char counter forward (line content + the \n char separating it, except at end of text)
            globalCharIndex += lineLen;
            if (lIdx < rawLines.length - 1) {
                globalCharIndex += 1; // Account for '\n'
            }
        }

        // Update scroll bounds
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int viewportH = Math.max(10, windowHeight - headerH - footerH);

        int totalContentH = visualLines.size() * (font.lineHeight + 2) + 4;
        maxScroll = Math.max(0, totalContentH - viewportH);
        // Keeps the offset valid when the content shrinks, for example after deleting text.
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);
    }

    // --- Search Highlighting Utilities ---
    private void updateSearchMatches() {
        searchMatches.clear();
        currentMatchIndex = -1;

        // An empty query or empty text leaves no matches; the layout call then gives the search
        // box its full width back.
        if (searchQuery == null || searchQuery.isEmpty() || text.isEmpty()) {
            updateSearchBoxLayout();
            return;
        }

        // Case-insensitive search lowercases both sides char by char, which keeps the length, and
        // reuses the resulting indices on the original text.
        String searchIn = caseSensitive ? text : lowerCaseChars(text);
        String query = caseSensitive ? searchQuery : lowerCaseChars(searchQuery);

        int idx = 0;
        int qLen = query.length();
        // Resumes after each match, so matches never overlap: "aaaa" with query "aa" gives [0,2)
        // and [2,4). The max(1, ...) guards against a zero-length step.
        while ((idx = searchIn.indexOf(query, idx)) >= 0) {
            searchMatches.add(new SearchMatch_neoforge(idx, idx + qLen));
            idx += Math.max(1, qLen);
        }

        if (!searchMatches.isEmpty()) {
            currentMatchIndex = 0;
            // Stays at 0 when every match lies before the caret.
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
     * Lower-cases each char separately, mapping one char to one char, so the result has the same
     * length and index positions as the input. Character.toLowerCase does not depend on the
     * default locale.
     */
    private static String lowerCaseChars(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /**
     * Narrows the search box by the counter width plus 4 px so the "n/m" counter drawn in render
     * fits to its right. It does nothing until the search row has been built.
     */
    private void updateSearchBoxLayout() {
        if (searchBox == null || prevMatchBtn == null) return;
        int searchBoxX = windowX + 10;
        int availableW = Math.max(40, prevMatchBtn.getX() - 6 - searchBoxX);

        if (!searchMatches.isEmpty()) {
            // The same string render draws, so the reserved width matches what is painted.
            String counterText = (currentMatchIndex + 1) + "/" + searchMatches.size();
            int counterW = font.width(counterText) + 4;
            searchBox.setWidth(Math.max(40, availableW - counterW));
        } else {
            searchBox.setWidth(availableW);
        }
    }

    /**
     * Advances cyclically and selects the match, with the caret at its end and the anchor at its
     * start. With 3 matches, index 2 wraps to 0, and -1 moves to 0.
     */
    private void nextMatch() {
        if (searchMatches.isEmpty()) return;
        currentMatchIndex = (currentMatchIndex + 1) % searchMatches.size();
        SearchMatch_neoforge m = searchMatches.get(currentMatchIndex);
        // Move cursor caret to end of found match
        this.cursorIndex = m.end;
        this.selectionAnchor = m.start; // Select match
        scrollToMatch(m);
        updateSearchBoxLayout();
    }

    private void prevMatch() {
        if (searchMatches.isEmpty()) return;
        // Adding size before the modulo keeps the result non-negative: index 0 of 3 goes to 2.
        currentMatchIndex = (currentMatchIndex - 1 + searchMatches.size()) % searchMatches.size();
        SearchMatch_neoforge m = searchMatches.get(currentMatchIndex);
        this.cursorIndex = m.end;
        this.selectionAnchor = m.start;
        scrollToMatch(m);
        updateSearchBoxLayout();
    }

    /**
     * Finds the first row whose inclusive [start, end] contains the match start, then scrolls the
     * least amount that brings that row into the viewport. Row y is i * (lineHeight + 2) from the
     * content top. If no row contains it, the scroll position is left alone.
     */
    private void scrollToMatch(SearchMatch_neoforge match) {
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine_neoforge vl = visualLines.get(i);
            if (match.start >= vl.startCharIndex && match.start <= vl.endCharIndex) {
                int lineY = i * (font.lineHeight + 2);
                int headerH = getHeaderHeight();
                int footerH = getFooterHeight();
                int viewportH = Math.max(10, windowHeight - headerH - footerH);
                if (lineY < scrollOffset) {
                    scrollOffset = lineY;
                } else if (lineY + font.lineHeight + 2 > scrollOffset + viewportH) {
                    scrollOffset = lineY + font.lineHeight + 2 - viewportH;
                }
                scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);
                break;
            }
        }
    }

    /**
     * Same minimal scroll as scrollToMatch, applied to the caret's row.
     */
    private void scrollToCursor() {
        int cursorLineIdx = getVisualLineIndexForChar(cursorIndex);
        if (cursorLineIdx < 0) return;

        int lineY = cursorLineIdx * (font.lineHeight + 2);
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int viewportH = Math.max(10, windowHeight - headerH - footerH);

        if (lineY < scrollOffset) {
            scrollOffset = lineY;
        } else if (lineY + font.lineHeight + 2 > scrollOffset + viewportH) {
            scrollOffset = lineY + font.lineHeight + 2 - viewportH;
        }
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);
    }

    /**
     * Linear scan for the first row whose inclusive range holds the index, so a wrap boundary maps
     * to the earlier row. Falls back to the last row, or to 0 when there are no rows, so the
     * result is never negative.
     */
    private int getVisualLineIndexForChar(int charIdx) {
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine_neoforge vl = visualLines.get(i);
            if (charIdx >= vl.startCharIndex && charIdx <= vl.endCharIndex) {
                return i;
            }
        }
        return Math.max(0, visualLines.size() - 1);
    }

    // --- Undo / Redo management ---
    private void pushUndo() {
        if (undoStack.size() >= 100) {
            undoStack.remove(0);
        }
        undoStack.add(new HistoryState_neoforge(text, cursorIndex));
        redoStack.clear();
    }

    /**
     * Moves the current state onto the redo list and restores the latest snapshot, clamping its
     * caret to the restored text and collapsing the selection. onTextChanged then fires onChange
     * as for a normal edit.
     */
    private void undo() {
        if (undoStack.isEmpty()) return;
        redoStack.add(new HistoryState_neoforge(text, cursorIndex));
        HistoryState_neoforge state = undoStack.remove(undoStack.size() - 1);
        text = state.text;
        cursorIndex = Math.min(state.cursor, text.length());
        selectionAnchor = cursorIndex;
        onTextChanged();
    }

    /**
     * Mirror of undo: saves the current state for undo and restores the newest redo snapshot.
     */
    private void redo() {
        if (redoStack.isEmpty()) return;
        undoStack.add(new HistoryState_neoforge(text, cursorIndex));
        HistoryState_neoforge state = redoStack.remove(redoStack.size() - 1);
        text = state.text;
        cursorIndex = Math.min(state.cursor, text.length());
        selectionAnchor = cursorIndex;
        onTextChanged();
    }

    /**
     * Rewrapping must come first: the search and the caret scroll both look up rows in visualLines
     * and clamp against the maxScroll it computes.
     */
    private void onTextChanged() {
        recalculateVisualLines();
        updateSearchMatches();
        scrollToCursor();
        if (onChange != null) {
            onChange.accept(text);
        }
    }

    // --- Modifying text ---
    private void insertText(String str) {
        if (!editable || str == null || str.isEmpty()) return;
        pushUndo();

        // 1. Delete active selection first if any
        deleteSelectionInternal();

        // 2. Insert
        int index = Math.max(0, Math.min(cursorIndex, text.length()));
        this.text = text.substring(0, index) + str + text.substring(index);
        this.cursorIndex = index + str.length();
        this.selectionAnchor = this.cursorIndex;

        onTextChanged();
    }

    /**
     * Raw removal of [min, max) with the caret collapsed to its start. It pushes no undo entry and
     * fires no notification; callers do both.
     */
    private void deleteSelectionInternal() {
        if (selectionAnchor == cursorIndex) return;
        int selStart = Math.min(selectionAnchor, cursorIndex);
        int selEnd = Math.max(selectionAnchor, cursorIndex);
        this.text = text.substring(0, selStart) + text.substring(selEnd);
        this.cursorIndex = selStart;
        this.selectionAnchor = this.cursorIndex;
    }

    /**
     * Entry point for deleting only the selection, with its own undo entry and change
     * notification.
     */
    private void deleteSelection() {
        if (!editable || selectionAnchor == cursorIndex) return;
        pushUndo();
        deleteSelectionInternal();
        onTextChanged();
    }

    /**
     * With a selection, removes it; otherwise removes the single char before the caret. At index 0
     * nothing happens and no undo entry is pushed.
     */
    private void backspace() {
        if (!editable) return;
        if (selectionAnchor != cursorIndex) {
            deleteSelection();
            return;
        }
        if (cursorIndex > 0 && cursorIndex <= text.length()) {
            pushUndo();
            text = text.substring(0, cursorIndex - 1) + text.substring(cursorIndex);
            cursorIndex -= 1;
            selectionAnchor = cursorIndex;
            onTextChanged();
        }
    }

    /**
     * Removes the char after the caret, which stays put. At the end of the text nothing happens.
     */
    private void deleteForward() {
        if (!editable) return;
        if (selectionAnchor != cursorIndex) {
            deleteSelection();
            return;
        }
        if (cursorIndex >= 0 && cursorIndex < text.length()) {
            pushUndo();
            text = text.substring(0, cursorIndex) + text.substring(cursorIndex + 1);
            selectionAnchor = cursorIndex;
            onTextChanged();
        }
    }

    // --- Clipboard Operations ---
    private String getSelectedText() {
        if (selectionAnchor == cursorIndex) return "";
        int start = Math.min(selectionAnchor, cursorIndex);
        int end = Math.max(selectionAnchor, cursorIndex);
        return text.substring(start, end);
    }

    /**
     * An empty selection leaves the clipboard untouched.
     */
    private void copyToClipboard() {
        String sel = getSelectedText();
        if (!sel.isEmpty()) {
            Minecraft.getInstance().keyboardHandler.setClipboard(sel);
        }
    }

    /**
     * Copies, then deletes through deleteSelection, so the cut can be undone.
     */
    private void cutToClipboard() {
        if (!editable) return;
        String sel = getSelectedText();
        if (!sel.isEmpty()) {
            Minecraft.getInstance().keyboardHandler.setClipboard(sel);
            deleteSelection();
        }
    }

    /**
     * Pasting goes through insertText, so it replaces the selection and is one undo step.
     */
    private void pasteFromClipboard() {
        if (!editable) return;
        String clip = Minecraft.getInstance().keyboardHandler.getClipboard();
        if (clip != null && !clip.isEmpty()) {
            // Normalize line endings to \n
            String normalized = clip.replace("\r\n", "\n").replace('\r', '\n');
            insertText(normalized);
        }
    }

    // --- Navigation Keys logic ---
    private void moveCursorLeft(boolean shift, boolean ctrl) {
        if (ctrl) {
            cursorIndex = findWordStart(cursorIndex);
        } else {
            cursorIndex = Math.max(0, cursorIndex - 1);
        }
        if (!shift) {
            selectionAnchor = cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Ctrl jumps past the current word and the whitespace after it; selection handling is the same
     * as moveCursorLeft.
     */
    private void moveCursorRight(boolean shift, boolean ctrl) {
        if (ctrl) {
            cursorIndex = findWordEnd(cursorIndex);
        } else {
            cursorIndex = Math.min(text.length(), cursorIndex + 1);
        }
        if (!shift) {
            selectionAnchor = cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Moves by wrapped rows, keeping the caret's pixel x. On the target row it picks the caret
     * position whose prefix width is closest to that x, and the leftmost one on a tie. lineDelta
     * is clamped to the first or last row.
     */
    private void moveCursorUpDown(int lineDelta, boolean shift) {
        int curLineIdx = getVisualLineIndexForChar(cursorIndex);
        if (curLineIdx < 0 || visualLines.isEmpty()) return;

        VisualLine_neoforge curLine = visualLines.get(curLineIdx);
        int colOffset = cursorIndex - curLine.startCharIndex;
        // Get current X pixel pos of character index
        int currentPixelX = font.width(curLine.text.substring(0, Math.min(colOffset, curLine.text.length())));

        int targetLineIdx = curLineIdx + lineDelta;
        // Example: Page Up by 20 rows from row 5 lands on row 0.
        targetLineIdx = Math.max(0, Math.min(visualLines.size() - 1, targetLineIdx));

        VisualLine_neoforge targetLine = visualLines.get(targetLineIdx);
        // Find index in target line whose pixel width is closest to currentPixelX
        int bestCharOffset = 0;
        int bestDist = Integer.MAX_VALUE;
        // Tries every caret position from 0 to row length inclusive, so the end of the row can be
        // chosen.
        for (int i = 0; i <= targetLine.text.length(); i++) {
            int px = font.width(targetLine.text.substring(0, i));
            int dist = Math.abs(px - currentPixelX);
            if (dist < bestDist) {
                bestDist = dist;
                bestCharOffset = i;
            }
        }

        cursorIndex = targetLine.startCharIndex + bestCharOffset;
        if (!shift) {
            selectionAnchor = cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Ctrl goes to the start of the text; otherwise to the start of the current wrapped row, not
     * of the logical line.
     */
    private void moveCursorHome(boolean shift, boolean ctrl) {
        if (ctrl) {
            cursorIndex = 0;
        } else {
            int curLineIdx = getVisualLineIndexForChar(cursorIndex);
            if (curLineIdx >= 0 && curLineIdx < visualLines.size()) {
                cursorIndex = visualLines.get(curLineIdx).startCharIndex;
            }
        }
        if (!shift) {
            selectionAnchor = cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Ctrl goes to the end of the text; otherwise to the current row's end index. For a wrapped
     * row that index equals the next row's start and still maps to this row.
     */
    private void moveCursorEnd(boolean shift, boolean ctrl) {
        if (ctrl) {
            cursorIndex = text.length();
        } else {
            int curLineIdx = getVisualLineIndexForChar(cursorIndex);
            if (curLineIdx >= 0 && curLineIdx < visualLines.size()) {
                cursorIndex = visualLines.get(curLineIdx).endCharIndex;
            }
        }
        if (!shift) {
            selectionAnchor = cursorIndex;
        }
        scrollToCursor();
    }

    /**
     * Steps back over whitespace, then over non-whitespace. Example: "foo bar" from 4 skips the
     * space at 3 and the word to land at 0; from 7 it lands at 4.
     */
    private int findWordStart(int from) {
        int idx = Math.max(0, from - 1);
        while (idx > 0 && Character.isWhitespace(text.charAt(idx))) idx--;
        while (idx > 0 && !Character.isWhitespace(text.charAt(idx - 1))) idx--;
        return Math.max(0, idx);
    }

    /**
     * Skips the rest of the current word, then the whitespace after it, landing at the next word's
     * start: "foo bar" from 0 gives 4.
     */
    private int findWordEnd(int from) {
        int idx = from;
        int len = text.length();
        while (idx < len && !Character.isWhitespace(text.charAt(idx))) idx++;
        while (idx < len && Character.isWhitespace(text.charAt(idx))) idx++;
        return Math.min(len, idx);
    }

    // --- Input Handling ---
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean ctrl = Screen.hasControlDown();
        boolean shift = Screen.hasShiftDown();

        // 1. If Search box is active and focused, prioritize editing it!
        if (searchBox != null && searchBox.isFocused()) {
            // Enter in the search box steps through matches, backwards with Shift.
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                if (shift) prevMatch(); else nextMatch();
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                searchBox.setFocused(false);
                this.setFocused(null);
                editorFocused = true;
                return true;
            } else if (searchBox.keyPressed(keyCode, scanCode, modifiers)) {
                // Key was handled by textbox, matches are updated automatically by setResponder.
                return true;
            }
            return super.keyPressed(keyCode, scanCode, modifiers);
        }

        // Focus shortcut keys (Ctrl+F)
        if (keyCode == GLFW.GLFW_KEY_F && ctrl && showSearchBar) {
            searchBarVisible = true;
            rebuildWidgets();
            if (searchBox != null) {
                setFocused(searchBox);
                searchBox.setFocused(true);
                editorFocused = false;
            }
            return true;
        }

        // Edit shortcuts (only if canvas editor is focused)
        if (!editorFocused) return super.keyPressed(keyCode, scanCode, modifiers);
        // Select-all sets the anchor at 0 and the caret at the end, without scrolling.
        if (keyCode == GLFW.GLFW_KEY_A && ctrl) {
            selectionAnchor = 0;
            cursorIndex = text.length();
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
        // Both Ctrl+Shift+Z and Ctrl+Y redo.
        if (keyCode == GLFW.GLFW_KEY_Z && ctrl) {
            if (shift) {
                redo();
            } else {
                undo();
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_Y && ctrl) {
            redo();
            return true;
        }

        // Navigation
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
            // Whole rows that fit in the viewport, at least 1: a 222 px viewport with 11 px rows
            // gives 20.
            int linesPerPage = Math.max(1, (windowHeight - getHeaderHeight() - getFooterHeight()) / (font.lineHeight + 2));
            moveCursorUpDown(-linesPerPage, shift);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_PAGE_DOWN) {
            int linesPerPage = Math.max(1, (windowHeight - getHeaderHeight() - getFooterHeight()) / (font.lineHeight + 2));
            moveCursorUpDown(linesPerPage, shift);
            return true;
        }

        // Deletions
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            backspace();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DELETE) {
            deleteForward();
            return true;
        }

        // Newlines / tabs
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            insertText("\n");
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            insertText("    "); // 4 spaces
            return true;
        }

        // Closes through onClose, so onCancel runs.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (searchBox != null && searchBox.isFocused()) {
            return searchBox.charTyped(codePoint, modifiers);
        }
        // Only printable chars are inserted, and only while the editor is focused; control codes
        // below 32 and DEL (127) are left to keyPressed, which handles Enter, Tab and deletions itself.
        if (editorFocused && codePoint >= 32 && codePoint != 127) {
            insertText(String.valueOf(codePoint));
            return true;
        }
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        if (mx >= windowX && mx <= windowX + windowWidth
                && my >= windowY + headerH && my <= windowY + windowHeight - footerH) {
            scrollOffset = (int) Math.max(0, Math.min(scrollOffset - sy * (font.lineHeight + 2) * 2, maxScroll));
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();

        // 1. Check search bar click
        if (showSearchBar && searchBarVisible && searchBox != null) {
            if (searchBox.isMouseOver(mx, my)) {
                editorFocused = false;
                this.setFocused(searchBox);
                searchBox.setFocused(true);
                // The click is forwarded so the box places its own caret.
                return searchBox.mouseClicked(mx, my, button);
            }
        }

        // 2. Scrollbar clicking
        if (maxScroll > 0) {
            // The hit strip is the rightmost 10 px of the window, wider than the 3 px bar that is
            // drawn.
            int barX = windowX + windowWidth - 10;
            if (mx >= barX && mx <= barX + 10 && my >= windowY + headerH && my <= windowY + windowHeight - footerH) {
                isDraggingScroll = true;
                updateScrollFromMouse(my);
                return true;
            }
        }

        // 3. Sub-clicking editor lines
        int gutterW = getGutterWidth();
        int textLeft = windowX + 10 + gutterW;
        // Leaves out the 8 px in front of the scrollbar when the content can scroll.
        int textRight = windowX + windowWidth - 10 - (maxScroll > 0 ? 8 : 0);
        int textTop = windowY + headerH + 2;
        int textBottom = windowY + windowHeight - footerH;

        if (mx >= textLeft && mx <= textRight && my >= textTop && my <= textBottom) {
            editorFocused = true;
            if (searchBox != null) searchBox.setFocused(false);
            this.setFocused(null);

            // Converts to content coordinates by subtracting the text origin and adding
            // scrollOffset.
            cursorIndex = getCharIndexAtPosition(mx - textLeft, my - textTop + scrollOffset);
            // Shift-click keeps the old anchor and so extends the selection.
            if (!Screen.hasShiftDown()) {
                selectionAnchor = cursorIndex;
            }
            scrollToCursor();
            return true;
        }

        // If no widget took focus, the editor gets keyboard input back.
        boolean handled = super.mouseClicked(mx, my, button);
        if (searchBox != null && !searchBox.isFocused() && this.getFocused() == null) {
            editorFocused = true;
        }
        return handled;
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        if (isDraggingScroll) {
            updateScrollFromMouse(my);
            return true;
        }

        // If editing search, drag inside search
        if (showSearchBar && searchBarVisible && searchBox != null && searchBox.isFocused()) {
            if (searchBox.mouseDragged(mx, my, button, dx, dy)) return true;
        }

        // Select text
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int gutterW = getGutterWidth();
        int textLeft = windowX + 10 + gutterW;
        int textTop = windowY + headerH + 2;

        if (my >= textTop && my <= windowY + windowHeight - footerH) {
            cursorIndex = getCharIndexAtPosition(mx - textLeft, my - textTop + scrollOffset);
            scrollToCursor();
            return true;
        }

        return super.mouseDragged(mx, my, button, dx, dy);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        // Ends a scrollbar drag without passing the release on.
        if (isDraggingScroll) {
            isDraggingScroll = false;
            return true;
        }
        return super.mouseReleased(mx, my, button);
    }

    /**
     * Maps pointer y linearly onto [0, maxScroll] across a track starting 2 px below the header.
     * Example: trackH 218 with the pointer 109 px down gives 0.5 * 112 = 56.
     */
    private void updateScrollFromMouse(double my) {
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();
        int trackY = windowY + headerH + 2;
        int trackH = windowHeight - headerH - footerH - 4;
        if (trackH <= 0) return;
        float progress = (float) (my - trackY) / trackH;
        scrollOffset = (int) Mth.clamp(progress * maxScroll, 0.0F, maxScroll);
    }

    /**
     * Picks the row from y divided by row height, clamped to the existing rows. Then it picks the
     * caret position whose prefix width is closest to x. Example: localY 25 with 11 px rows gives
     * row 2. Negative y gives row 0 and negative x gives offset 0.
     */
    private int getCharIndexAtPosition(double localX, double localY) {
        if (visualLines.isEmpty()) return 0;

        int lineH = font.lineHeight + 2;
        int vIdx = (int) (localY / lineH);
        vIdx = Math.max(0, Math.min(visualLines.size() - 1, vIdx));

        VisualLine_neoforge vl = visualLines.get(vIdx);
        int bestIdx = 0;
        int bestDist = Integer.MAX_VALUE;

        // Calculate character offset based on pixel width
        for (int i = 0; i <= vl.text.length(); i++) {
            int px = font.width(vl.text.substring(0, i));
            int dist = (int) Math.abs(px - localX);
            if (dist < bestDist) {
                bestDist = dist;
                bestIdx = i;
            }
        }
        return vl.startCharIndex + bestIdx;
    }

    /**
     * Rebuilds on a size change the same way init does, then paints in layers: backdrop, window
     * panels and borders, title, the clipped text area and scrollbar, the status line, widgets
     * through super.render, and finally the match counter.
     */
    @Override
    public void render(GuiGraphics g, int mx, int my, float delta) {
        // Handle window resize (re-center window and recalculate wrapped lines)
        if (lastScreenWidth != this.width || lastScreenHeight != this.height) {
            if (searchBox != null) {
                searchQuery = searchBox.getValue();
            }
            boolean wasSearchFocused = searchBox != null && searchBox.isFocused();
            lastScreenWidth = this.width;
            lastScreenHeight = this.height;
            computeGeometry();
            rebuildWidgets();
            if (searchBox != null && wasSearchFocused) {
                setFocused(searchBox);
                searchBox.setFocused(true);
            }
        }

        // Dims the whole screen behind the window.
        g.fill(0, 0, width, height, 0xCC121215);
        int headerH = getHeaderHeight();
        int footerH = getFooterHeight();

        // 1. Draw background
        g.fill(windowX, windowY, windowX + windowWidth, windowY + windowHeight, 0xDD18181C);
        g.fill(windowX, windowY, windowX + windowWidth, windowY + headerH, 0xEE0E0E10);

        if (showActionButtons || showFooter) {
            g.fill(windowX, windowY + windowHeight - footerH, windowX + windowWidth, windowY + windowHeight, 0xEE0E0E10);
            g.fill(windowX, windowY + windowHeight - footerH, windowX + windowWidth, windowY + windowHeight - footerH + 1, 0xFF27272A);
        }

        // Borders
        g.fill(windowX, windowY, windowX + windowWidth, windowY + 2, 0xFF9CA3AF);
        g.fill(windowX, windowY + headerH, windowX + windowWidth, windowY + headerH + 1, 0xFF27272A);

        g.fill(windowX, windowY, windowX + windowWidth, windowY + 1, 0xFF27272A); // Top edge
        g.fill(windowX, windowY + windowHeight - 1, windowX + windowWidth, windowY + windowHeight, 0xFF27272A); // Bot edge
        g.fill(windowX, windowY, windowX + 1, windowY + windowHeight, 0xFF27272A); // Left edge
        g.fill(windowX + windowWidth - 1, windowY, windowX + windowWidth, windowY + windowHeight, 0xFF27272A); // Right edge

        // 2. Header Texts / Title / Subtitle
        int titleAreaH = getTitleAreaHeight();
        int maxTitleW = windowWidth - 20;
        // Narrows the title so it does not run under the magnifier button.
        if (showSearchBar && !searchBarVisible) {
            maxTitleW -= 24; // Leave room for search magnifier button
        }

        if (subtitle != null) {
            // Centres the title and subtitle rows, 2 px apart, as one block in the title area.
            int totalTextH = font.lineHeight * 2 + 2;
            int startY = windowY + (titleAreaH - totalTextH) / 2;
            CatoGui_neoforge.drawScrollingText(g, this.font, title, windowX + 10, startY, maxTitleW, 0xFFE2E8F0);
            CatoGui_neoforge.drawScrollingText(g, this.font, subtitle, windowX + 10, startY + font.lineHeight + 2, maxTitleW, 0xFF7A88A8);
        } else {
            int startY = windowY + (titleAreaH - font.lineHeight) / 2;
            CatoGui_neoforge.drawScrollingText(g, this.font, title, windowX + 10, startY, maxTitleW, 0xFFE2E8F0);
        }

        // 3. Main Text Editor drawing (inside scissor bounds)
        int clipTop = windowY + headerH + 1;
        int clipBottom = windowY + windowHeight - footerH - 1;
        int clipHeight = clipBottom - clipTop;

        // The text area is skipped when there is no vertical room between header and footer.
        if (clipBottom > clipTop && windowWidth > 20) {
            // The scissor clips rows that are only partly scrolled into view.
            g.enableScissor(windowX + 2, clipTop, windowX + windowWidth - 2, clipBottom);
            renderEditorContent(g, clipTop, clipBottom);
            g.disableScissor();

            // Draw Scrollbar if needed
            if (maxScroll > 0 && clipHeight > 8) {
                int trackX = windowX + windowWidth - 6;
                CatoGui_neoforge.drawScrollbar(g, trackX, clipTop + 2, 3, clipHeight - 4, scrollOffset, maxScroll, 0x33FFFFFF, 0xFF9CA3AF);
            }
        }

        // 4. Footer status line
        if (showFooter) {
            renderFooterStatus(g);
        }

        // Widgets are drawn after the text content so they appear on top of it.
        super.render(g, mx, my, delta);

        // Match count indicator near search box
        if (showSearchBar && searchBarVisible && !searchMatches.isEmpty() && searchBox != null) {
            String counterText = (currentMatchIndex + 1) + "/" + searchMatches.size();
            // Drawn 4 px right of the search box, in the space updateSearchBoxLayout reserved.
            int matchCountX = searchBox.getX() + searchBox.getWidth() + 4;
            int matchCountY = searchBox.getY() + (searchBox.getHeight() - font.lineHeight) / 2;
            CatoGui_neoforge.drawText(g, font, counterText, matchCountX, matchCountY, 0xFF9CA3AF);
        }
    }

    /**
     * Walks every row from the scrolled y and skips rows outside the clip. On each visible row it
     * draws the gutter number, match highlights, selection, text and caret in that order, so text
     * lies over its highlights.
     */
    private void renderEditorContent(GuiGraphics g, int clipTop, int clipBottom) {
        int gutterW = getGutterWidth();
        int gutterX = windowX + 2;
        int textLeft = windowX + 10 + gutterW;
        // Content starts 4 px below the header; row i is drawn at textTop + i * lineH -
        // scrollOffset.
        int textTop = windowY + getHeaderHeight() + 4;

        int lineH = font.lineHeight + 2;

        // Draw gutter background & numbers
        if (lineNumbers && gutterW > 0) {
            g.fill(gutterX, clipTop, gutterX + gutterW, clipBottom, 0xEE0E0E10);
            g.fill(gutterX + gutterW, clipTop, gutterX + gutterW + 1, clipBottom, 0xFF27272A);
        }

        // Draw Placeholder if empty
        if (text.isEmpty() && placeholder != null) {
            // The placeholder moves with the scroll offset like normal content.
            CatoGui_neoforge.drawText(g, font, placeholder, textLeft, textTop - scrollOffset, 0xFF7A88A8);
        }

        // Get selection absolute ranges
        int selStart = Math.min(selectionAnchor, cursorIndex);
        int selEnd = Math.max(selectionAnchor, cursorIndex);
        boolean hasSelection = selStart != selEnd;

        int currentY = textTop - scrollOffset;
        // At a wrap boundary the caret belongs to the earlier row only.
        int cursorRow = getVisualLineIndexForChar(cursorIndex);
        for (int i = 0; i < visualLines.size(); i++) {
            VisualLine_neoforge vl = visualLines.get(i);

            // Out-of-scissor check
            if (currentY + lineH < clipTop || currentY > clipBottom) {
                currentY += lineH;
                continue;
            }

            // Draw Line Number in Gutter (right-aligned)
            if (lineNumbers && vl.isFirstSubLine) {
                String numStr = String.valueOf(vl.logicalLineIndex + 1);
                int numW = font.width(numStr);
                CatoGui_neoforge.drawText(g, font, numStr, gutterX + gutterW - numW - 4, currentY, 0xFF7A88A8);
            }

            // Draw search match background highlights
            if (!searchMatches.isEmpty()) {
                for (int mIdx = 0; mIdx < searchMatches.size(); mIdx++) {
                    SearchMatch_neoforge m = searchMatches.get(mIdx);
                    // Match overlaps this line?
                    if (m.end > vl.startCharIndex && m.start < vl.endCharIndex) {
                        int mStartInLine = Math.max(0, m.start - vl.startCharIndex);
                        int mEndInLine = Math.min(vl.text.length(), m.end - vl.startCharIndex);
                        if (mEndInLine > mStartInLine) {
                            int mX1 = textLeft + font.width(vl.text.substring(0, mStartInLine));
                            int mX2 = textLeft + font.width(vl.text.substring(0, mEndInLine));
                            // The current match gets a different colour from the other matches.
                            int highlightColor = (mIdx == currentMatchIndex) ? 0x993B82F6 : 0x77F59E0B;
                            g.fill(mX1 - 1, currentY - 1, mX2 + 1, currentY + font.lineHeight + 1, highlightColor);
                        }
                    }
                }
            }

            // Draw text selection highlight
            if (hasSelection && selEnd > vl.startCharIndex && selStart < vl.endCharIndex) {
                int sStartInLine = Math.max(0, selStart - vl.startCharIndex);
                int sEndInLine = Math.min(vl.text.length(), selEnd - vl.startCharIndex);
                if (sEndInLine > sStartInLine) {
                    int sX1 = textLeft + font.width(vl.text.substring(0, sStartInLine));
                    int sX2 = textLeft + font.width(vl.text.substring(0, sEndInLine));
                    g.fill(sX1, currentY, sX2, currentY + font.lineHeight, 0x6638BDF8);
                }
            }

            // Draw string content
            CatoGui_neoforge.drawText(g, font, vl.text, textLeft, currentY, 0xFFE2E8F0);

            // Draw text editor caret
            if (editorFocused && editable) {
                // The caret row is looked up once before the loop, so the caret is drawn on a
                // single row even at a shared wrap boundary.
                if (i == cursorRow) {
                    long now = System.currentTimeMillis();
                    // The phase restarts after each 1000 ms; the caret shows for the first 500 ms
                    // of each cycle.
                    if (now - lastCursorBlink > 1000) {
                        // Restart blink cycle
                        lastCursorBlink = now;
                    }
                    boolean blinkOn = (now - lastCursorBlink) % 1000 < 500;
                    if (blinkOn) {
                        int colOffset = cursorIndex - vl.startCharIndex;
                        // Caret x is the width of the row text before it, clamped to the row
                        // length.
                        int cursorX = textLeft + font.width(vl.text.substring(0, Math.min(colOffset, vl.text.length())));
                        g.fill(cursorX, currentY - 1, cursorX + 1, currentY + font.lineHeight + 1, 0xFF9CA3AF);
                    }
                }
            }

            currentY += lineH;
        }
    }

    private void renderFooterStatus(GuiGraphics g) {
        int footerH = getFooterHeight();
        int footerY = windowY + windowHeight - footerH + (footerH - font.lineHeight) / 2;

        // Find current Ln and Col
        int curLineNumber = 1;
        int curCol = 1;
        int lineCount = countLogicalLines();
        int charCount = text.length();

        // Calculate current position in text (Ln/Col)
        int runningChars = 0;
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            int nextRunning = runningChars + lines[i].length() + 1; // length + 1 for \n
            // The last line always matches, so the loop always sets a position.
            if (cursorIndex <= runningChars + lines[i].length() || i == lines.length - 1) {
                curLineNumber = i + 1;
                curCol = (cursorIndex - runningChars) + 1;
                break;
            }
            runningChars = nextRunning;
        }

        String stats = "Ln " + curLineNumber + ", Col " + curCol + " | " + charCount + " chars | " + lineCount + " lines";
        // When the submit button exists, the status text is limited to the space left of it.
        int maxStatsW = showActionButtons && submitButton != null ? Math.max(10, submitButton.getX() - windowX - 16) : Math.max(10, windowWidth - 20);
        CatoGui_neoforge.drawScrollingText(g, this.font, Component.literal(stats), windowX + 10, footerY, maxStatsW, 0xFF7A88A8);
    }

    /**
     * Passes the current text to onSubmit, if set.
     */
    public void submit() {
        if (onSubmit != null) {
            onSubmit.accept(text);
        }
        // Returns to the parent without onClose, so onCancel does not run after a submit.
        Minecraft.getInstance().setScreen(parent);
    }

    public String getText() {
        return text;
    }

    /**
     * Replaces the text without an undo entry but fires onChange. The caret is clamped to the new
     * length and the selection collapsed. Earlier undo snapshots stay, so undo can return to text
     * from before this call.
     */
    public void setText(String newText) {
        this.text = newText != null ? newText : "";
        this.cursorIndex = Math.min(cursorIndex, this.text.length());
        this.selectionAnchor = this.cursorIndex;
        onTextChanged();
    }

    /**
     * The -1 limit keeps a trailing empty line. Arrays.asList gives a fixed-size list, so adding
     * or removing elements throws.
     */
    public List<String> getLines() {
        return Arrays.asList(text.split("\n", -1));
    }

    /**
     * Joins with "\n", so an element that itself contains newlines adds more lines. A null list
     * clears the text.
     */
    public void setLines(List<String> lines) {
        setText(lines != null ? String.join("\n", lines) : "");
    }

    /**
     * Varargs form of setLines; a null array clears the text.
     */
    public void setLines(String... lines) {
        setText(lines != null ? String.join("\n", lines) : "");
    }

    /**
     * Escape and the cancel button both close through here: onCancel runs, then the parent screen
     * is shown again.
     */
    @Override
    public void onClose() {
        if (onCancel != null) {
            onCancel.run();
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc != null) {
            mc.setScreen(parent);
        }
    }
}
