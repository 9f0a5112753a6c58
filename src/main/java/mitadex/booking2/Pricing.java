/*
 * Looks up prices in the controller's data tables, rereading the tables on every call.
 * getPriceByGuiDate parses a GUI date, resolves a name to a row id with findRowId and hands both
 * to getPriceForDate. getPriceForDate begins with the raw price of the tarif row in table 1050 and
 * replaces it with a matching price list entry from table 1054. It then checks that entry's tiers
 * in table 1055: day/month intervals that recur each year first, then intervals with a fixed year.
 * getPriceByCategory reads the same price list entries but ignores tiers.
 */
package mitadex.booking2;

import java.util.Date;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public final class Pricing
{
	private static boolean logEnabled = false;

	/*
	 * Find the price for a given date in the "preisstaffel".
	 */
	public static TmBetrag getPriceByGuiDate(final Controller controller, final int tarifId,
			final String preisstaffelName, final String requestedDate)
	{

		final Date betragDate = TmDatum.guiToDate(controller, requestedDate);

		// An unparseable date stops here with null, before any table is read.
		if (betragDate == null) return null;

		// A name with no matching row gives -1, which is passed on as the category id.
		final int preisstaffel = findRowId(controller, preisstaffelName);
		final TmBetrag betrag = getPriceForDate(controller, tarifId, preisstaffel, betragDate);

		return betrag;
	}

	/*
	 * Get the static price of an article in the given "preisstaffel".
	 */
	public static TmBetrag getPriceByCategory(final Controller controller, final int articleId,
			final String strPreisstaffel)
	{
		// Articles are matched on column 0 and lists on column 1, as in getPriceForDate; the first
		// match wins, and null means no entry.
		final int preisstaffelId = findRowId(controller, strPreisstaffel);
		final List<DataboxZeile> preisListeItems = controller.getData().getTabelle(1054, 0).getZeilen();

		for (final DataboxZeile zeile : preisListeItems)
		{
			final int itemId = TmUtils.pars(zeile.get(0), -1);
			final int itemPreisstaffel = TmUtils.pars(zeile.get(1), -1);
			if (itemId == articleId && itemPreisstaffel == preisstaffelId)
			{
				TmBetrag betrag = TmBetrag.parseDbToTmbetrag_OhneException(zeile.get(3));
				return betrag;
			}
		}

		return null;
	}

	/**
	 * Scans table 1006 for the first row whose column 2 equals rowName and returns that row's id,
	 * or -1 if none matches; a null rowName throws.
	 */
	public static int findRowId(final Controller controller, final String rowName)
	{
		final List<DataboxZeile> tabelle_preisstaffel = controller.getData().getTabelle(1006, 0).getZeilen();

		for (final DataboxZeile lZeile_preisstaffel : tabelle_preisstaffel)
		{
			if (rowName.equals(lZeile_preisstaffel.get(2))) return lZeile_preisstaffel.getId();
		}

		return -1;
	}

	/**
	 * Returns the first row of table 1050 (view 1) flagged in column 4, or null if no row is
	 * flagged.
	 */
	public static DataboxZeile findDefaultRow(final Controller controller)
	{
		final List<DataboxZeile> tabelle_pStBrutto = controller.getData().getTabelle(1050, 1).getZeilen();

		for (final DataboxZeile zeile_pst : tabelle_pStBrutto)
		{
			if (zeile_pst.get(4).equals("J")) // hard coded
				return zeile_pst;

		}
		return null;
	}

	public static TmBetrag getPriceForDate(final Controller controller, final int tarifId,
			final int zimmerkategorieId, final Date betragDate)
	{
		/*
		 * 1. Ermittlung des Preises für die kategorie. Der Rohpreis steht bei
		 * der kategorie und wird ggf. durch den Preis aus der Preisliste
		 * ersetzt.
		 */
		TmBetrag betrag = new TmBetrag();

		// ************* rohen Preis ermitteln und in betrag übernehmen *****
		final List<DataboxZeile> categoryTable = controller.getData().getTabelle(1050, 0).getZeilen();
		for (final DataboxZeile zeile : categoryTable)
		{
			// Tarifs are matched by row id; if none matches, betrag stays a fresh TmBetrag.
			if (zeile.getId() == tarifId)
			{
				betrag = TmBetrag.parseDbToTmbetrag_OhneException(zeile.get(7));
				break;
			}
		}

		// Ist es der Preisliste zugeordnet?
		int priceListId = -1;
		final List<DataboxZeile> preisListeItems = controller.getData().getTabelle(1054, 0).getZeilen();
		for (final DataboxZeile preisliste_artikel : preisListeItems)
		{
			final int artikel = TmUtils.pars(preisliste_artikel.get(0), -1);
			final int preisliste = TmUtils.pars(preisliste_artikel.get(1), -1);
			if (artikel == tarifId && preisliste == zimmerkategorieId)
			{
				betrag = TmBetrag.parseDbToTmbetrag_OhneException(preisliste_artikel.get(3));
				priceListId = preisliste_artikel.getId();
				break;
			}
		}

		// Tiers are keyed by the price list entry's id in column 0, so without an entry no tier
		// could apply.
		if (priceListId == -1) return betrag; // kein Preislisten-Eintrag:
		// Rohpreis zurückgeben.

		/*
		 * 2. Preis-Staffeln zum Preislisten-Eintrag: Spalte 1 = "0" bedeutet
		 * ein jährlich wiederkehrendes Zeitintervall (Tag/Monat, Jahr aus
		 * betragDate), Spalte 1 = "1" ein festes Zeitintervall mit Jahr.
		 */
		final List<DataboxZeile> pStNetto_zeilen = controller.getData().getTabelle(1055, 0).getZeilen();
		for (final DataboxZeile pStNetto_zeile : pStNetto_zeilen)
		{
			if (pStNetto_zeile.get(1).equals("1")) continue;

			if (pStNetto_zeile.get(0).equals("" + priceListId) == false) continue;

			// The year is taken from betragDate, so an interval given only as day/month is checked
			// against that year.
			final String jahr_ausDate = TmDatum.getYYYY_ausDate(betragDate);
			final Date minDate = TmDatum.getDateFrom_String(pStNetto_zeile.get(2), pStNetto_zeile.get(3), jahr_ausDate);
			final Date maxDate = TmDatum.getDateFrom_String(pStNetto_zeile.get(5), pStNetto_zeile.get(6), jahr_ausDate);

			/*
			 * Offensichtlich lag betragDate innerhalb des Zeitwertes in
			 * Pristaffel => übernehmen, Abbruch der Berechnung (weitere
			 * Berechnung unnötig).
			 */
			if (betragDate.before(minDate) == false && betragDate.before(maxDate) == true)
			{
				// The start is inclusive and the end exclusive: a date equal to maxDate does not
				// match.
				betrag = TmBetrag.parseDbToTmbetrag_OhneException(pStNetto_zeile.get(8));
				break;
			}
		}

		// The fixed-year pass runs after the yearly pass and can overwrite its result, so a
		// matching fixed tier takes precedence over a matching yearly one.
		final List<DataboxZeile> pStBrutto_zeilen = controller.getData().getTabelle(1055, 0).getZeilen();
		for (final DataboxZeile pStBrutto_Zeile : pStBrutto_zeilen)
		{
			if (pStBrutto_Zeile.get(1).equals("0")) continue;

			if (pStBrutto_Zeile.get(0).equals("" + priceListId) == false) continue;

			final Date minDate = TmDatum.getDateFrom_String(pStBrutto_Zeile.get(2), pStBrutto_Zeile.get(3),
					pStBrutto_Zeile.get(4));
			final Date maxDate = TmDatum.getDateFrom_String(pStBrutto_Zeile.get(5), pStBrutto_Zeile.get(6),
					pStBrutto_Zeile.get(7));

			if (betragDate.before(minDate) == false && betragDate.before(maxDate) == true)
			{
				betrag = TmBetrag.parseDbToTmbetrag_OhneException(pStBrutto_Zeile.get(8));
				break;
			}
		}

		return betrag;

	}; // END_FUNKTION

}
