package mitadex.booking2;

import java.util.Date;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

public final class Availability
{
	/*
	 * Returns false if a reservation for the room overlaps the period
	 * von..bis.
	 */
	public static boolean isAvailable(final Controller controller, final int databoxId_zimmer, final Date von,
			final Date bis)
	{
		return isAvailable(controller, databoxId_zimmer, von, bis, -1);
	}

	/*
	 * As above; the booking with the id buchungId (the one being edited) is not counted.
	 */
	public static boolean isAvailable(final Controller controller, final int databoxId_zimmer, final Date von,
			final Date bis, final int buchungId)
	{
		final List<DataboxZeile> zeilen = controller.getData().getTabelle(1010, 0).getZeilen();
		for (final DataboxZeile zeile_resservierung : zeilen)
		{
			// Room ids are compared as text against column 6. Row buchungId is skipped; the -1
			// from the short overload skips only a row whose id is -1.
			final boolean zimmerOk = zeile_resservierung.get(6).equals("" + databoxId_zimmer) && zeile_resservierung.getId() != buchungId;

			if (zimmerOk)
			{
				final Date vonDb = TmDatum.dbToDate(zeile_resservierung.get(9));
				final Date bisDb = TmDatum.dbToDate(zeile_resservierung.get(10));

				// Periods are half-open, so a reservation ending exactly at von or starting
				// exactly at bis does not conflict.
				if (bisDb.after(von) && vonDb.before(bis)) return false;
			}
		} // for (Zeile zeile_resservierung : zeilen )

		return true;
	}; // isAvailable
}
