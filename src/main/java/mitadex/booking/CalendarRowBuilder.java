package mitadex.booking;

import java.awt.Color;
import java.util.ArrayList;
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

    public final void addMonthRow(final List list, final List list2, final int i, final Date dat_start, final int n, final int n2) {
        final List row = createRow(list2, n, 4);
        Date dat_start2 = (Date)dat_start.clone();
        final Date datum_Plus = TmDatum.getDatum_Plus(dat_start, 5, n);
        for (int n3 = 4; n3 < row.size(); n3 += 5) {
            final int dD_int_ausDate;
            if ((dD_int_ausDate = TmDatum.getDD_int_ausDate(dat_start2)) == 1 || dat_start2.equals(dat_start)) {
                final Date dat_end = datum_Plus;
                Date date2 = dat_start2;
                int n4 = 0;
                // count the days left in this month, but not beyond the end of the visible range
                final int month = TmDatum.getMM_int_ausDate(date2);
                while (month == TmDatum.getMM_int_ausDate(date2)) {
                    ++n4;
                    if ((date2 = TmDatum.getDatum_Plus(date2, 5, 1)).equals(dat_end)) {
                        break;
                    }
                }
                final int n5 = n4;
                list.add(new IndexRange(0, n3, n5 * 5));
                if (n5 > 3) {
                    row.set(n3, TmDatum.getMonat_Jahr_ausDate(this.controller, dat_start2));
                }
            }
            dat_start2 = TmDatum.getDatum_Plus(dat_start2, 5, 1);
        }
    }

    public final void addWeekRow(final List list, final List list2, final int i, final Date dat_start, final int n, final int n2) {
        final List row = createRow(list2, n, 4);
        Date dat_start2 = (Date)dat_start.clone();
        final Date datum_Plus = TmDatum.getDatum_Plus(dat_start, 5, n);
        for (int n3 = 4; n3 < row.size(); n3 += 5) {
            final int getWochentag_int_ausDate;
            if ((getWochentag_int_ausDate = TmDatum.getWochentag_int_ausDate(dat_start2)) == 1 || dat_start2.equals(dat_start)) {
                final Date dat_end = datum_Plus;
                Date date2 = dat_start2;
                int n4 = 1;
                // count the days left in this week, but not beyond the end of the visible range
                for (int dayOfWeek = TmDatum.getWochentag_int_ausDate(date2); dayOfWeek < 7; dayOfWeek = TmDatum.getWochentag_int_ausDate(date2)) {
                    date2 = TmDatum.getDatum_Plus(date2, 5, 1);
                    if (date2.equals(dat_end)) {
                        break;
                    }
                    ++n4;
                }
                final int n5 = n4;
                list.add(new IndexRange(1, n3, n5 * 5));
                if (n5 > 2) {
                    row.set(n3, TmDatum.getKw(this.controller, dat_start2));
                }
            }
            dat_start2 = TmDatum.getDatum_Plus(dat_start2, 5, 1);
        }
    }

    public final void addWeekdayRow(final List list, final List list2, final int i, final Date dat_start, final int n, final int n2) {
        final List row = createRow(list2, n, 4);
        Date dat_start2 = (Date)dat_start.clone();
        final Date curDatum = TmDatum.getCurDatum();
        for (int n3 = 4; n3 < row.size(); n3 += 5) {
            list.add(new IndexRange(2, n3, 5));
            final String getWochentagKurz_ausDate = TmDatum.getWochentagKurz_ausDate(this.controller, dat_start2);
            if (!dat_start2.equals(curDatum)) {
                row.set(n3, getWochentagKurz_ausDate);
            }
            else {
                final ListEntry listEntry;
                (listEntry = new ListEntry(3)).setColor(Color.ORANGE);
                listEntry.setLabel(getWochentagKurz_ausDate);
                listEntry.setTooltip(this.controller.s("heute"));
                row.set(n3, listEntry);
            }
            dat_start2 = TmDatum.getDatum_Plus(dat_start2, 5, 1);
        }
    }

    public final void addDayRow(final List list, final List list2, final int i, final Date dat_start, final int n, final int n2) {
        final List row = createRow(list2, n, 4);
        Date dat_start2 = (Date)dat_start.clone();
        final Date curDatum = TmDatum.getCurDatum();
        for (int n3 = 4; n3 < row.size(); n3 += 5) {
            final int day = TmDatum.getDD_int_ausDate(dat_start2);
            list.add(new IndexRange(3, n3, 5));
            if (!dat_start2.equals(curDatum)) {
                row.set(n3, String.valueOf(day));
            }
            else {
                final ListEntry listEntry;
                (listEntry = new ListEntry(4)).setColor(Color.ORANGE);
                listEntry.setLabel(String.valueOf(day));
                listEntry.setTooltip(this.controller.s("heute"));
                row.set(n3, listEntry);
            }
            dat_start2 = TmDatum.getDatum_Plus(dat_start2, 5, 1);
        }
    }

    private static List createRow(final List container, final int n, final int n2) {
        final ArrayList e = new ArrayList();
        container.add(e);
        for (int i = 0; i < n * 5 + n2; ++i) {
            e.add("");
        }
        return e;
    }
}
