/*
 * Draws a horizontally scrollable row of suggestion strings and turns taps on them into
 * commitCandidate calls on the attached service. onDraw both lays out and paints: it measures each
 * item, records its offset and width, hit-tests the current touch against them to set
 * pressedIndex, and totals contentWidth, which the scroll clamp and computeHorizontalScrollRange
 * read. onTouchEvent passes events to the gesture detector first. A drag sets suppressClick so the
 * following lift commits nothing, while a plain tap commits whichever item the last draw found
 * under the finger. setService must be called before a touch can commit anything.
 */
package com.example.muddasartufail.arabickeyboardnextgen.UserInterfaces.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nextgex.fast.arabic.english.keyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that renders a suggestion strip inside the input method window.
 */
public class SuggestionStripView extends View {

    /**
     * One empty list shared by every strip through clearItems, so it must stay empty.
     */
    private static final List<String> EMPTY_ITEMS = new ArrayList<>();
    private ExtendedInputMethodService service;
    private GestureDetector gestureDetector;

    /**
     * Null means nothing to draw; onDraw returns before measuring, leaving contentWidth at 0.
     */
    private List<String> items;
    private int textColor;
    private int itemColor;
    private int highlightColor;


    private Paint paint;
    private boolean suppressClick;
    /**
     * Parallel to items and filled by onDraw, so each must hold at least items.size() entries.
     */
    private int[] itemWidths;
    private int[] itemOffsets;
    /**
     * When true, item 0 is drawn bold in highlightColor; otherwise item 1 gets that style.
     */
    private boolean firstItemSelected;
    private Drawable highlightDrawable;
    /**
     * Copied from the background drawable on the first draw only and reused afterwards, so a later
     * background change does not update it.
     */
    private Rect padding;
    private int extraHeight;
    /**
     * In view coordinates; -1 means no active touch.
     */
    private int touchX;
    /**
     * The scroll position that animateScrollStep moves toward on each draw.
     */
    private int targetScroll;

    public SuggestionStripView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp16));
        highlightDrawable = new ColorDrawable(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag scrolls the strip within its content and keeps the lift from picking.
                suppressClick = true;
                // Clamps the new scroll to the range 0 to contentWidth - getWidth(). Example:
                // content 900, width 600, scrollX 250, distanceX 100 gives min(350, 300) = 300.
                // When the content is narrower than the view the upper bound is negative and max
                // brings it back to 0. Setting targetScroll to the same value keeps onDraw from
                // animating against the drag.
                targetScroll = Math.max(0, Math.min(getScrollX() + (int) distanceX, contentWidth - getWidth()));
                scrollTo(targetScroll, getScrollY());
                invalidate();
                return true;
            }
        });
    }

    /**
     * Moves the scroll 20 px toward targetScroll per call and snaps onto it on reaching or passing
     * it; from 0 to 50 it goes 20, 40, 50. onDraw calls it while the two differ, and invalidate
     * triggers the next draw, so the steps repeat once per frame until they match.
     */
    private void animateScrollStep() {
        int scrollX = getScrollX();
        if (targetScroll > scrollX) {
            scrollX += 20;
            if (scrollX >= targetScroll) {
                scrollX = targetScroll;
                requestLayout();
            }
        } else {
            scrollX -= 20;
            if (scrollX <= targetScroll) {
                scrollX = targetScroll;
                requestLayout();
            }
        }
        scrollTo(scrollX, getScrollY());
        invalidate();
    }

    /**
     * Total width of all items from the latest onDraw; 0 before the first draw and while items is
     * null.
     */
    private int contentWidth;
    /**
     * Index of the item under the finger, or -1 for none.
     */
    private int pressedIndex;

    /**
     * Resetting touchX and pressedIndex keeps a press on the old list from committing an item of
     * the new one.
     */
    public void clearItems() {
        items = EMPTY_ITEMS;
        touchX = -1;
        pressedIndex = -1;
        invalidate();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return contentWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null canvas runs only the measuring pass: offsets, widths, pressedIndex and
        // contentWidth are still computed while all drawing is skipped.
        if (canvas != null) {
            super.onDraw(canvas);
        }
        // Reset so the total covers only this pass; the early return below leaves it at 0.
        contentWidth = 0;

        if (items == null)
            return;

        if(padding==null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
        }


        final int itemSize = items.size();
        final int height = getHeight();

        final Rect bounds = padding;
        final int extraPadding = 20;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrolled = getScrollX();
        final boolean scrolling = suppressClick;
        final boolean typedWordValid = firstItemSelected;

        // Centers the text vertically: ascent is negative, so with height 60, text size 40 and
        // ascent -37 the baseline is 10 + 37 = 47.
        final int y = (int) ((height - this.paint.getTextSize()) / 2 - this.paint.ascent());
        int x = 0;
        for (int i = 0; i < itemSize; i++) {
            String suggestion = items.get(i);
            float textWidth = paint.measureText(suggestion);
            // Each cell is the text width plus 20 px, and the text is drawn at x + 10, which
            // leaves 10 px on each side; a text width of 31.4 gives a cell of 51.
            final int wordWidth = (int) textWidth + extraPadding;
            itemOffsets[i] = x;
            itemWidths[i] = wordWidth;
            paint.setColor(textColor);
            // The touch is in view coordinates, so the scroll offset is added to hit-test in
            // content coordinates. No highlight is drawn while suppressClick is set, nor with
            // touchX at -1, which means no touch.
            if (touchX >= 0 && touchX + scrolled >= x && touchX + scrolled < x + wordWidth && !scrolling) {
                if (canvas != null) {
                    canvas.translate(x, 0);
                    highlightDrawable.setBounds(0, bounds.top, wordWidth, height);
                    highlightDrawable.draw(canvas);
                    canvas.translate(-x, 0);
                }
                // Cells do not overlap, so at most one item matches; this is the only place a
                // press is assigned.
                pressedIndex = i;
            }
            if (canvas != null) {
 // Chooses which single item gets the bold highlight, according to firstItemSelected.
 if ((i == 1 && !typedWordValid) || (i == 0 && typedWordValid)) {
                    paint.setFakeBoldText(true);
                    paint.setColor(highlightColor);
                } else if (i != 0) {
                    paint.setColor(itemColor);
                }
                canvas.drawText(suggestion, x + 10, y, paint);
                paint.setColor(itemColor);
                // Draws a separator at the right edge of each cell, offset by half a pixel.
                canvas.drawLine(x + wordWidth + 0.5f, bounds.top,
                        x + wordWidth + 0.5f, height + 1, paint);
                // Reset so the bold style never leaks into the next item.
                paint.setFakeBoldText(false);
            }
            x += wordWidth;
        }
        contentWidth = x;

        // Continues any unfinished scroll animation one step per frame.
        if (targetScroll != getScrollX()) {
            animateScrollStep();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text size plus extraHeight plus whatever padding the highlight drawable
        // reports; width asks for 50 px, which resolveSize overrides for an exact spec and caps
        // for an at-most spec.
        final int desiredHeight = (int) paint.getTextSize() + extraHeight;
        final int measuredWidth =
                resolveSize(50, widthMeasureSpec);

        final Rect padding = new Rect();
        highlightDrawable.getPadding(padding);
        final int desiredHeightWithPadding = desiredHeight + padding.top + padding.bottom;

        final int measuredHeight = resolveSize(desiredHeightWithPadding, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes, such as scroll moves, return here without updating touchX,
        // so no highlight follows a drag.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        final int action = event.getAction();
        final int y = (int) event.getY();
        final int x = (int) event.getX();
        // Stored for every remaining event so the next draw highlights the item under the finger.
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears the suppressClick left by an earlier drag.
                suppressClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving to or above the top edge commits the pressed item at once and clears
                // pressedIndex, so the later lift cannot commit it a second time.
                if (y <= 0) {
                    if (pressedIndex >= 0) {
                        service.commitCandidate(pressedIndex);
                        pressedIndex = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Commits only when no drag happened since the press and the last draw found an
                // item under the finger.
                if (!suppressClick && pressedIndex >= 0) {
                    service.commitCandidate(pressedIndex);
                }
                pressedIndex = -1;
                resetSelection();
                requestLayout();
                return true;
            // Other actions return without redrawing.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private void resetSelection() {
        touchX = -1;
        invalidate();
    }

    /**
     * Receives the commitCandidate calls; a tap before this is set reaches a null service.
     */
    public void setService(ExtendedInputMethodService service) {
        this.service = service;
    }
}
