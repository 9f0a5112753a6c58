package mitadex.app.invoice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mitadex.booking2.Pricing;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Rechnungspositionen (Tabelle 10001) einer Buchung (1010): die Nächte zu ihren Tagespreisen
 * (Tarif f8, Zimmerkategorie f5, Pricing.getPriceForDate), aufeinanderfolgende Nächte gleichen
 * Preises in einer Position. Ohne Tarif eine Position über den Buchungspreis f23.
 * Die Preise sind Bruttopreise (Typ "0" wie bei den Zusatzleistungen), der Umsatzsteuersatz ist
 * der Standardsatz aus 10033. Die Zeilen sind neu und noch nicht gespeichert.
 */
public final class InvoicePositions {

   private InvoicePositions() {
   }

   public static List<DataboxZeile> create(Controller controller, DataboxZeile buchung, int rechnungId) {
      List<DataboxZeile> positionen = new ArrayList<DataboxZeile>();
      String satz = standardSatz(controller);
      Date ab = TmDatum.dbToDate(buchung.get(9));
      Date bis = TmDatum.dbToDate(buchung.get(10));
      int tarifId = TmUtils.pars(buchung.get(8), -1);
      int kategorieId = TmUtils.pars(buchung.get(5), -1);
      if (ab == null || bis == null || !ab.before(bis) || tarifId == -1) {
         positionen.add(position(controller, buchung, rechnungId, betrag(buchung.get(23)), 1, satz, buchung.get(9), buchung.get(10)));
         return positionen;
      }
      Date von = ab;
      BigDecimal preis = null;
      int naechte = 0;
      for (Date tag = ab; tag.before(bis); tag = TmDatum.getDatum_Plus(tag, Calendar.DATE, 1)) {
         BigDecimal tagespreis = betrag(Pricing.getPriceForDate(controller, tarifId, kategorieId, tag).getTmbetragToDb());
         if (preis != null && preis.compareTo(tagespreis) != 0) {
            positionen.add(position(controller, buchung, rechnungId, preis, naechte, satz,
                  TmDatum.dateToDb(von), TmDatum.dateToDb(tag)));
            von = tag;
            naechte = 0;
         }
         preis = tagespreis;
         naechte++;
      }
      positionen.add(position(controller, buchung, rechnungId, preis, naechte, satz,
            TmDatum.dateToDb(von), buchung.get(10)));
      return positionen;
   }

   /** Eine Position zum Bruttopreis: Preis * Anzahl Nächte, Beträge nach berechnen. */
   private static DataboxZeile position(Controller controller, DataboxZeile buchung, int rechnungId,
         BigDecimal preis, int anzahl, String satz, String dbVon, String dbBis) {
      String text = controller.s("uebernachtungen") + " " + buchung.get(12);
      if (!buchung.get(13).isEmpty()) {
         text += ", " + controller.s("zimmer") + " " + buchung.get(13);
      }
      text += ", " + TmDatum.dbToGui(controller, dbVon) + " - " + TmDatum.dbToGui(controller, dbBis);

      DataboxZeile position = controller.newDto();
      position.set(0, TmTimestamp.getCurTimeStamp());
      position.set(2, TmTimestamp.getCurTimeStamp());
      position.set(3, "" + rechnungId);
      position.set(5, text);
      position.set(6, buchung.get(4));
      position.set(7, "0");
      position.set(8, db(preis));
      position.set(9, db(new BigDecimal(anzahl)));
      position.set(10, controller.s("naechte"));
      position.set(12, db(betrag(satz)));
      berechnen(position);
      return position;
   }

   /**
    * Netto (11), Umsatzsteuer (13) und Brutto (14) einer Position aus Typ (7: "0" brutto, "1" netto), Preis (8),
    * Anzahl (9) und Satz (12): zum Bruttopreis Netto = Brutto * 100 / (100 + Satz), zum Nettopreis
    * Brutto = Netto * (100 + Satz) / 100; Umsatzsteuer = Brutto - Netto.
    */
   public static void berechnen(DataboxZeile position) {
      BigDecimal hundert = new BigDecimal(100);
      BigDecimal satz = betrag(position.get(12));
      BigDecimal summe = betrag(position.get(8)).multiply(betrag(position.get(9))).setScale(2, RoundingMode.HALF_UP);
      BigDecimal netto;
      BigDecimal brutto;
      if (position.get(7).equals("1")) {
         netto = summe;
         brutto = summe.multiply(hundert.add(satz)).divide(hundert, 2, RoundingMode.HALF_UP);
      } else {
         brutto = summe;
         netto = summe.multiply(hundert).divide(hundert.add(satz), 2, RoundingMode.HALF_UP);
      }
      position.set(11, db(netto));
      position.set(13, db(brutto.subtract(netto)));
      position.set(14, db(brutto));
   }

   /** Der Satz der mit "J" markierten Zeile von 10033, sonst der letzte (wie ItemEditPanel). */
   private static String standardSatz(Controller controller) {
      String satz = "";
      for (DataboxZeile zeile : controller.getData().getTabelle(10033, 0).getZeilen()) {
         satz = zeile.get(5);
         if (zeile.get(4).equals("J")) {
            break;
         }
      }
      return satz;
   }

   private static BigDecimal betrag(String db) {
      try {
         return new BigDecimal(db.trim().replace(',', '.'));
      } catch (Exception e) {
         return BigDecimal.ZERO;
      }
   }

   private static String db(BigDecimal b) {
      return b.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
   }
}
