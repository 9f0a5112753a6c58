/*
 * Fills four header rows for a day-by-day calendar grid. Each add*Row method appends one new row
 * of blank cells to rows, writes labels at the first cell of a day, and adds IndexRange entries to
 * spans that say how many cells each label covers. The month and week rows merge runs of days into
 * one span. The weekday and day rows give each day its own span and swap the plain label for an
 * orange ListEntry on the current date. The methods share only controller, so the caller decides
 * their order in rows.
 */
package mitadex.booking;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;
import mitadex.booking.dialog.IndexRange;
import mitadex.booking.dialog.ListEntry;

/**
 * Builds the header rows (month, week, weekday, day) of the calendar grid.
 * Every day occupies five cells; the first day starts at cell 4.
 */
public final class CalendarRowBuilder {
    private Controller controller;

    public CalendarRowBuilder(Controller controller) { this.controller = controller; }

    public final void addMonthRow(final List spans, final List rows, final int rowIndex, final Date startDate, final int days, final int leadingColumns) {
        // row has days * 5 + 4 cells, so the loop visits columns 4, 9, 14 and so on, once per day;
        // for days = 3 that is 19 cells and columns 4, 9, 14.
        final List row = createRow(rows, days, 4);
        Date day = (Date)startDate.clone();
        final Date endDate = TmDatum.getDatum_Plus(startDate, Calendar.DATE, days);
        for (int column = 4; column < row.size(); column += 5) {
            // A span opens where getDD_int_ausDate returns 1, and also on the first visible day,
            // so a month already under way when the range begins still gets a span.
            if (TmDatum.getDD_int_ausDate(day) == 1 || day.equals(startDate)) {
                Date date = day;
                int dayCount = 0;
                // count the days left in this month, but not beyond the end of the visible range
                final int month = TmDatum.getMM_int_ausDate(date);
                while (month == TmDatum.getMM_int_ausDate(date)) {
                    ++dayCount;
                    if ((date = TmDatum.getDatum_Plus(date, Calendar.DATE, 1)).equals(endDate)) {
                        break;
                    }
                }
                // Five cells per counted day: a 2-day span at column 4 covers cells 4 to 13.
                spans.add(new IndexRange(0, column, dayCount * 5));
                // Only spans of 4 or more days get the month label; shorter spans are still
                // recorded but keep their blank cell.
                if (dayCount > 3) {
                    row.set(column, TmDatum.getMonat_Jahr_ausDate(this.controller, day));
                }
            }
            // day advances in step with column, so each visited column stands for exactly one
            // date.
            day = TmDatum.getDatum_Plus(day, Calendar.DATE, 1);
        }
    }

    public final void addWeekRow(final List spans, final List rows, final int rowIndex, final Date startDate, final int days, final int leadingColumns) {
        final List row = createRow(rows, days, 4);
        Date day = (Date)startDate.clone();
        final Date endDate = TmDatum.getDatum_Plus(startDate, Calendar.DATE, days);
        for (int column = 4; column < row.size(); column += 5) {
            // A week span opens where getWochentag_int_ausDate returns 1, or on the first visible
            // day.
            if (TmDatum.getWochentag_int_ausDate(day) == 1 || day.equals(startDate)) {
                Date date = day;
                // Starts at 1 because the opening day counts before the loop steps. The weekday
                // value is checked before each step, so a span opening on weekday value 7 stays at
                // one day.
                int dayCount = 1;
                // count the days left in this week, but not beyond the end of the visible range
                for (int dayOfWeek = TmDatum.getWochentag_int_ausDate(date); dayOfWeek < 7; dayOfWeek = TmDatum.getWochentag_int_ausDate(date)) {
                    date = TmDatum.getDatum_Plus(date, Calendar.DATE, 1);
                    if (date.equals(endDate)) {
                        break;
                    }
                    ++dayCount;
                }
                spans.add(new IndexRange(1, column, dayCount * 5));
                // Spans of 3 or more days carry the week label; a 1- or 2-day span at either edge
                // of the range stays blank.
                if (dayCount > 2) {
                    row.set(column, TmDatum.getKw(this.controller, day));
                }
            }
            day = TmDatum.getDatum_Plus(day, Calendar.DATE, 1);
        }
    }

    public final void addWeekdayRow(final List spans, final List rows, final int rowIndex, final Date startDate, final int days, final int leadingColumns) {
        final List row = createRow(rows, days, 4);
        Date day = (Date)startDate.clone();
        final Date today = TmDatum.getCurDatum();
        for (int column = 4; column < row.size(); column += 5) {
            // Every day gets its own five-cell span here, unlike the merged spans of the month and
            // week rows.
            spans.add(new IndexRange(2, column, 5));
            final String weekday = TmDatum.getWochentagKurz_ausDate(this.controller, day);
            // Date.equals compares exact millisecond values, so the highlight appears only when
            // the stepped date and getCurDatum hold the same time of day.
            if (!day.equals(today)) {
                row.set(column, weekday);
            }
            else {
                // The highlighted cell is an orange ListEntry that keeps the weekday label and
                // adds a localized tooltip.
                final ListEntry listEntry = new ListEntry(3);
                listEntry.setColor(Color.ORANGE);
                listEntry.setLabel(weekday);
                listEntry.setTooltip(this.controller.s("heute"));
                row.set(column, listEntry);
            }
            day = TmDatum.getDatum_Plus(day, Calendar.DATE, 1);
        }
    }

    public final void addDayRow(final List spans, final List rows, final int rowIndex, final Date startDate, final int days, final int leadingColumns) {
        final List row = createRow(rows, days, 4);
        Date day = (Date)startDate.clone();
        final Date today = TmDatum.getCurDatum();
        for (int column = 4; column < row.size(); column += 5) {
            final int dayOfMonth = TmDatum.getDD_int_ausDate(day);
            // One five-cell span per day, as in the weekday row.
            spans.add(new IndexRange(3, column, 5));
            if (!day.equals(today)) {
                row.set(column, String.valueOf(dayOfMonth));
            }
            else {
                final ListEntry listEntry = new ListEntry(4);
                listEntry.setColor(Color.ORANGE);
                listEntry.setLabel(String.valueOf(dayOfMonth));
                listEntry.setTooltip(this.controller.s("heute"));
                row.set(column, listEntry);
            }
            day = TmDatum.getDatum_Plus(day, Calendar.DATE, 1);
        }
    }

    /**
     * The new row is appended to rows before it is filled, so rows keeps the order of the calls.
     * With days = 0 the row has only the 4 leading cells and the callers' loops never run.
     */
    private static List createRow(final List rows, final int days, final int leadingColumns) {
        final ArrayList row = new ArrayList();
        rows.add(row);
        for (int i = 0; i < days * 5 + leadingColumns; ++i) {
            row.add("");
        }
        return row;
    }
}
