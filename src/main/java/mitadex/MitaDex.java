/*
 * Starts the hotel program. main parses the arguments, initializes the template framework and
 * picks the interface languages, then shows a start image. It then creates a HoteController and
 * makes sure each table view used has stored column and sort definitions of the expected version.
 * After copying data files and registering document templates, it builds the main frame and shows
 * either the first-start wizard or that frame. In a test version it then records or checks a
 * timestamp kept as a database setting and may end the process.
 */
package mitadex;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mitadex.frame.MainFrame;

import tmtemplate.Data;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartBild;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

/**
* Startklasse der Hotelverwaltung: richtet die Tabellen ein und startet die Oberfläche.
*/
public class MitaDex extends Object {
   
   /**
    * Relative folder built with the platform separator, so it reads Vendor/hote or Vendor\hote. It
    * is handed to TmTemplate.parseArgs together with the command-line arguments.
    */
   private static final String appFolder = "Vendor" + File.separator + "hote";
   
   /**
    * Die Code der möglichen Programmsprachen.
    */
   private final static List languageCodes = Arrays.asList("id", //Indonesian
                                          "cs",//Čeština (Tschechisch)
                                          "dk",// Dansk Dänisch
                                          "de",//Deutsch
                                          "et",//Estonian Estnisch
                                          "en",//English Englisch
                                          "es",//Español
                                          "fr",//Français französisch
                                          "hr",//Croatian Kroatisch
                                          "it",//Italiano italienisch
                                          "lv",//Latvian Lettisch
                                          "lt",//Lithuanian Litauisch
                                          "hu",//Magyar Ungarisch
                                          "nl",//Nederlands, Flämisch
                                          "no",//Norsk Norwegisch
                                          "pl",//Polish Polnisch
                                          "pt",//Portuguese Portugiesisch
                                          "ro", //Rumänisch (Romanian)
                                          "sk",//Slovenčina (Slovakisch)
                                          "sl",//Slovenski Slowenisch
                                          "fi",//Finnish Finnisch
                                          "se",//Schwedisch (Swedish)
                                          "vi",//Vietnamesisch (Vietnamese)
                                          "tr",//Türkisch
                                          "el",//Greek (Modern) Griechisch
                                          "bg",//Bulgarian Bulgarisch
                                          "ru",//Russisch (Russian)
                                          "sr",//Serbian Serbisch
                                          "uk",//Ukrainisch (Ukrainian)
                                          "th",//Thai (Thai)
                                          "zh",//Chinesisch vereinfacht (Chinese)
                                          "ja",//Japanese Japanese
                                          "ko",//Koreanisch (Korean)
                                          "hi",//Hindi (Hindi)
                                          "zt",//Chinesisch traditionell (Chinese)
                                          "ms",// Malaiisch (Malay)
                                          "ca",// Catalan Katalanisch
                                          "eu",// Baskisch (Basque)
                                          "gl",// Galicisch (Galician)
                                          "sq",// Albanisch (Albanian)
                                          "mk",// Mazedonisch (Macedonian)
                                          "bs",// Bosnisch (Bosnian)
                                          "be",// Belarusian Weißrussisch
                                          "is",// Isländisch (Icelandic)
                                          "ga",// Irisch (Irish Gaeilge)
                                          "cy",// Welsh Walisisch
                                          "af",// Afrikaans 
                                          "hy",// Armenisch (Armenian)
                                          "ka",// Georgisch (Georgian)
                                          "uz",// Usbecisch (Uzbek)
                                          "bn",// Bengalisch (Bengali (Bangla))
                                          "ta",// Tamil (Tamil)
                                          "te",// Telugu (Telugu)
                                          "mr",// Marathi (Marathi)
                                          "gu",// Gujarathi (Gujarathi)
                                          "kn",// Kannada (Kannada)
                                          "ml",// Malayalam (Malayalam)
                                          "pa",// Punjabi (Panjabi (Punjabi))
                                          "ne",// Nepalese (Nepalese)
                                          "si",// Sinhala (Sinhalese)
                                          "or",// Oriya (Oriya), Orya
                                          "tl",// Tagalog [Pilipino]
                                          "km",// Kambodschanisch (Cambodian)
                                          "lo",// Laotisch (Laothian)
                                          "my",// Burmesisch (Burmese) 
                                          "jv",// Javanisch (Javanese)
                                          "ceb",// Cebuano
                                          "kk",// Kazachisch (Kazach)
                                          "ky",// Kirgisisch (Kirgise)
                                          "tg",// Tatschikisch (Tajik)
                                          "tk",// Turkmenisch (Turkmenian)
                                          "mn",// Mongolisch (Mongolian)
                                          "az",// Aserbadschanisch (Azeri)
                                          "tt",// Tartarisch (Tartarian )
                                          "sw",// Suaheli (Swahili )
                                          "am",// Aamharisch (Amharian Amharic)
                                          "ha",// Hausa (Hausa Haoussa)
                                          "yo",// Jorouba (Yoruban )
                                          "ig",// Ibo (Igbo)
                                          "zu",// Zulu (Zulu)
                                          "xh",// Xhosa (Xhosa (isiXhosa))
                                          "so",// Somalia (Somali)
                                          "rw",// Ruandesisch (Kinyarwanda )
                                          "mg",// Malagisch (Malagasy)
                                          "sn",// Shona (Shona)
                                          "st",// Sesotho (Sesotho, Sutu, Southern)
                                          "lb",// Luxemburgisch (Luxemburgish )
                                          "mt",// Maltesisch (Maltese)
                                          "fo",// Färöisch (Faroese)
                                          "eo",// Esperanto (Esperanto)
                                          "gd",// Schottisch-Gälisch (Scots Gaelic)
                                          "br",// Bretonisch (Breton)
                                          "fy",// Friesisch (Frisian)
                                          "co",// Korsisch (Corsican)
                                          "ast",// Asturianisch (Asturian)
                                          "la",// Lateinisch (Latin)
                                          "ku",// Kurdisch (Kurdish)
                                          "ht",// (französisch-)haitianisch (Hatian)
                                          "qu",// Keschua (Quechua)
                                          "mi",// Maori (Maori)
                                          "ar",// Arabisch (Arabic)
                                          "ur",// Urdu (Urdu)
                                          "fa",// Farsi (Farsi (Persian))
                                          "he"// Hebräisch (Hebrew)
                                          );
   
   /**
    * Startup runs in a fixed order. Framework set-up (parseArgs, initStandard, language choice)
    * comes before the controller exists. All table definitions are ensured before MainFrame is
    * constructed, and the test-version check runs only after a window has been made visible.
    */
   public static void main(String[] args) {
      // Assigned before any other TmTemplate call in main.
      TmTemplate.DEMO_PRO = "demo";
      // Ablaufdatum wird berechnet, das Ergebnis aber nicht ausgewertet.
      Date heuteDate = new Date();
      // The deprecated Date(int, int, int) constructor counts years from 1900 and months from
      // zero, hence the two subtractions.
      Date ablaufDate = new Date(2014-1900,9-1,15);
      heuteDate.after(ablaufDate);
      
      // First of the TmTemplate set-up calls, ahead of initStandard and selectLang.
      TmTemplate.parseArgs(args, appFolder );
      
      // initStandard gets the short name hote, while the start image and the controller use
      // tm05_hote.
      TmTemplate.initStandard("hote");
      
      // langs starts as the full code list and is also what MainFrame receives later, so any
      // narrowing below reaches the frame too.
      List langs = languageCodes;
              
      // On this branch a start language of de, ru or fr narrows the list to that single code. For
      // example, ARGS_LANG "ru" gives ["ru"], while "en" keeps all codes. UWP starts and all other
      // systems always pass the full list, the latter with an extra true argument.
      if( HoteController.isMacOs() ) {
         if( TmTemplate.ARGS_LANG.equals("de") ) langs = Arrays.asList("de");
         if( TmTemplate.ARGS_LANG.equals("ru") ) langs = Arrays.asList("ru");
         if( TmTemplate.ARGS_LANG.equals("fr") ) langs = Arrays.asList("fr");
         TmTemplate.selectLang(langs);
      } else if( TmTemplate.isUwpStart() ) {
         TmTemplate.selectLang(langs);
      } else {
         TmTemplate.selectLang(langs, true);
      }
      
       
       
      //1. Lade Bild zum starten und zeigen.
      Image imgStart = StartBild.laden(MitaDex.class, "tm05_hote");
      ImagePanel startPanel = new ImagePanel(imgStart);
      // The version literal is repeated in the HoteController constructor call below, so a version
      // change means editing both places.
      StartFenster startFrame = new StartFenster("V2.01.26", startPanel );
       
      //2. Initialisiere den Controller und die Tabellen
      HoteController controller = new HoteController("tm05_hote", "V2.01.26");
      
      // Zimmer
      int tab = 0; 
      // Rooms get two views of table 1000, tab 0 and tab 1, whose definitions RoomTableSetup
      // builds separately.
      RoomTableSetup.initRoomTable(controller, 1000, tab );
      
      // Zimmer
      tab = 1;
      RoomTableSetup.initRoomTable(controller, 1000, tab );
      
      // Zimmerkategorie
      tab = 0;
      ZimmerkategorieSetup.ensureZimmerkategorieTable(controller,
            1006, tab);
      
      // Status
      tab = 0;
      // The status table 1007 is configured inline with the same look-up, compare-version, rebuild
      // steps that RoomTableSetup uses.
      int id = 1007;
      
      // A null result means no definition exists yet for this table and tab, and the check below
      // treats it like an outdated version.
      TabellenColumns spaltenStatus = controller.getData().getTabellenSpalten().
                                                 getTabellenColumnNachTabNr(id, tab);
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      String v = "1.02";
      // A stored definition is replaced only when it is missing or its version string differs from
      // v. Raising v therefore rebuilds this view on every installation at its next start, while
      // an unchanged v leaves the stored definition untouched. The comparison is a plain equals,
      // so "1.02" against "1.2" also counts as different.
      if( spaltenStatus == null || !spaltenStatus.getVersion().equals(v)) {
         spaltenStatus = new TabellenColumns(id,tab,v);
         // The single column gets 0 as its third argument. In every definition in this file the
         // non-negative third arguments run 0, 1, 2 and so on without gaps or repeats, and the
         // remaining columns get -1.
         spaltenStatus.addColumn( 2, "status", 0, 200, 2, 0 );
        controller.getData().getTabellenSpalten().set(spaltenStatus);
      }
      
      
      //Nun die Anzeige des Dialogs für die TabellenSpalten.
      TmTemplate.translateDataboxTabelle(controller,id,tab,1,2);
      
      TabellenSortierung s = controller.getData().getTabellenSortierungen().
                                              getTabellenSortierungNachTabNr( id, tab);
      // v is reused for the sort definition, which carries its own version independent of the
      // column version above.
      v = "1.03";
      if( s == null || !s.getVersion().equals(v)) {
         //Sortierfelder der Spaltennr. Name
         TabellenSortierungsFeld detailFelder[] = {
                                     new TabellenSortierungsFeld(2, 0)
                             };
         // The sort field (2, 0) repeats the first and last addColumn arguments of the status
         // column. The same correspondence holds for every sort field in this file, e.g. (8, 7)
         // for preis in table 1055.
         s = new TabellenSortierung( id, tab, v, true, detailFelder );
         controller.getData().getTabellenSortierungen().set(s);
      }
      
      
      
      //Ustand(bereit,umbau,ausverkauft,...)
      ZustandSetup.ensureZustandTable(controller, 1008, 0);

      //Buchungen
      tab = 0;
      // Bookings use table 1010 with tabs 0 and 1.
      BuchungSetup.ensureBuchungTable(controller,1010,tab);
      tab = 1;
      BuchungSetup.ensureBuchungTable(controller,1010,tab);
      
      //Kunde
      tab = 0;
      // Customers use table 1020 with three tabs, 0, 1 and 100, all set up through KundeSetup.
      KundeSetup.ensureKundeTable(controller,1020,tab);
      tab = 1;
      KundeSetup.ensureKundeTable(controller,1020,tab);
      tab = 100;
      KundeSetup.ensureKundeTable(controller,1020,tab);
      
      //Tarif
      tab = 0;
      // Tariffs use table 1050 with tabs 0 and 1.
      TarifSetup.ensureTarifTable(controller,1050,tab);
      tab = 1;
      TarifSetup.ensureTarifTable(controller,1050,tab);
      
      //Preisstaffel
      tab = 0;
      // ids is a separate variable for tables 1054 and 1055; id is picked up again for table
      // 10001.
      int ids = 1054;
      
      TabellenColumns colsStaffel = controller.getData().getTabellenSpalten().
                                             getTabellenColumnNachTabNr(ids, tab);
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      v = "1.04";
      // Table 1054 keeps a column version of 1.04 and a sort version of 1.02, so rebuilding one
      // definition does not rebuild the other.
      if( colsStaffel == null || !colsStaffel.getVersion().equals(v)) {
         colsStaffel = new TabellenColumns(ids,tab,v);
         colsStaffel.addColumn(2, "zimmerkategorie", 0, 276, 2, 0);
         // Third arguments 0 and 1 cover both columns. basispreis also differs from
         // zimmerkategorie in its fifth argument (4) and sixth argument (7).
         colsStaffel.addColumn(3, "basispreis", 1,113,4, 7 );
         controller.getData().getTabellenSpalten().set(colsStaffel);
      }
      TabellenSortierung sStaffel = controller.getData().getTabellenSortierungen().
                               getTabellenSortierungNachTabNr( ids, tab );
      v = "1.02";
      if( sStaffel == null || !sStaffel.getVersion().equals(v) ) {
         TabellenSortierungsFeld detailFelder[] = {
                                  new TabellenSortierungsFeld(2, 0)
                           };
         // Unlike the status and 10001 sorts, which pass true, both price tables pass false as the
         // fourth constructor argument.
         sStaffel = new TabellenSortierung(ids,tab,v,false,detailFelder);
         controller.getData().getTabellenSortierungen().set(sStaffel);
      }
      
      
      //Preisdetail
      tab = 0;
      ids = 1055;
      
      // Table 1055 follows the same steps with its own versions, 1.05 for the columns and 1.02 for
      // the sort.
      TabellenColumns colsDetail = controller.getData().getTabellenSpalten().
                                           getTabellenColumnNachTabNr(ids, tab);
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      v = "1.05";
      if( colsDetail == null || !colsDetail.getVersion().equals(v)) {
         colsDetail = new TabellenColumns(ids,tab,v);
         // The third arguments 3, 0, 1, 2 cover 0 to 3 once each, while the columns are added in
         // number order 8 to 11.
         colsDetail.addColumn( 8, "preis", 3,68, 4,7 );
         colsDetail.addColumn( 9, "ab", 0,95, 2, 0 );
         colsDetail.addColumn(10, "bis", 1,95, 2, 0 );
         colsDetail.addColumn(11, "jahr", 2,101, 2, 6 );
         controller.getData().getTabellenSpalten().set(colsDetail);
      }
      TabellenSortierung sDetail = controller.getData().getTabellenSortierungen().
                                           getTabellenSortierungNachTabNr( ids, tab );
      v = "1.02";
      if( sDetail == null || !sDetail.getVersion().equals(v) ) {
         TabellenSortierungsFeld detailFelder[] = {
                                  new TabellenSortierungsFeld(8, 7)
                           };
         sDetail = new TabellenSortierung(ids,tab,v,false,detailFelder);
         controller.getData().getTabellenSortierungen().set(sDetail);
      }
         

      
      // All combo-box tables here use version "1.02". Table 1013 passes null instead of a value
      // list, while the others pass fixed lists of keys.
      Databox_Combobox.initTabelleCombo(controller,1013,0,"1.02",null);
      
      //Kundenkontakt
      List possibleWerte1014 = Arrays.asList( "internet","internetseite","telefon" );
      Databox_Combobox.initTabelleCombo(controller,1014,0,"1.02",
                                          possibleWerte1014);
      
      //Sprachen Kunde
      List possibleWerte1040 = Arrays.asList("arabisch", "deutsch", "englisch", "spanisch",
                                    "franzoesisch", "italienisch", "indisch",
                                    "japanisch", "koreanisch", "polnisch","portugiesisch",
                                    "russisch", "chinesisch" );
      Databox_Combobox.initTabelleCombo(controller,1040,0,"1.02",
                                          possibleWerte1040);

      //Land
      List possibleWerte10014 = Arrays.asList("deutschland", "oesterreich", "schweiz", 
                                    "russland", "frankreich", "polen", "china", "england", "spanien" );
      // Each Arrays.asList result is a fixed-size list, and its order is the order handed to
      // initTabelleCombo.
      Databox_Combobox.initTabelleCombo(controller,10014,0,"1.02",
                                          possibleWerte10014);
      
      //Anrede
      List possibleWerte10015 = Arrays.asList("herr", "frau");
      Databox_Combobox.initTabelleCombo(controller,10015,0,"1.02",
                                                     possibleWerte10015);
      
      // Rechnungen
      RechnungSetup.initTable(controller, 10000, 0);
      // Together with the call above, invoices use four tabs of table 10000: 0, 1, 2 and 10.
      RechnungSetup.initTable(controller, 10000, 1);
      RechnungSetup.initTable(controller, 10000, 2);
      RechnungSetup.initTable(controller, 10000, 10);
      
      //alles, ungefiltert.
      tab = 0;
      // Table 10001, tab 0, gets a fourteen-column definition at version 1.16.
      id = 10001;
      TabellenColumns spaltenUO = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(id, tab);
      
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      v = "1.16";
      if( spaltenUO == null || !spaltenUO.getVersion().equals(v)) {
         spaltenUO = new TabellenColumns(id,tab,v);
         // Column numbers 0 and 2 each appear twice: once with last argument 1 (the dt key) and
         // once with 2 (the time key). Only the key and the last argument tell each pair apart.
         spaltenUO.addColumn(0, "createdt", -1,113, 2,1 );
         spaltenUO.addColumn(0, "createtime",-1,200, 2,2 );
         spaltenUO.addColumn(2, "updatedt", -1,200, 2,1 );
         spaltenUO.addColumn(2, "updatetime",-1,200, 2,2 );
         // Six columns get non-negative third arguments, 0 to 5 once each: buchungsnummer 0,
         // bezeichnung 1, anzahl 2, einheit 3, netto 4 and brutto 5. All others get -1.
         spaltenUO.addColumn(5, "bezeichnung", 1,380, 2, 0 );
         spaltenUO.addColumn(6, "buchungsnummer", 0,150, 2, 6);
         spaltenUO.addColumn(7, "typ", -1,200, 2, 6 );
         spaltenUO.addColumn(8, "preis", -1,200, 2, 7 );
         spaltenUO.addColumn(9, "anzahl", 2,80, 2, 7 );
         spaltenUO.addColumn(10, "einheit", 3,136,2,0 );
         spaltenUO.addColumn(11, "netto", 4,145, 4,7 );
         spaltenUO.addColumn(12, "umsatzsteuersatz",-1,200, 4, 7 );
         spaltenUO.addColumn(13, "umsatzsteuer",-1,200, 4, 7 );
         spaltenUO.addColumn(14, "brutto", 5,145, 4,7 );
         controller.getData().getTabellenSpalten().set(spaltenUO);
      }
      
      // Nun die Sortierung der Sicht.
      TabellenSortierung sUO = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr( id, tab);
      v = "1.03";
      if( sUO == null || !sUO.getVersion().equals(v)) {
         //Sortierfelder der Spaltennr.
         TabellenSortierungsFeld newUODetail[] = {
                                     new TabellenSortierungsFeld(5, 0)
                             };
         // Sorted on column 5, bezeichnung, with true as the fourth argument, like the status
         // table.
         sUO = new TabellenSortierung( id, tab, v, true, newUODetail );
         controller.getData().getTabellenSortierungen().set(sUO);                                             
      }
      
      // Weitere Tabellen mit ihren Sichten einrichten.
      RechnungstextSetup.initTable(controller, 10005, 0);
      // Most helpers below are called for tab 0 and tab 1. VorgabeSetup, EmailTextSetup and
      // EinheitSetup are called only for tab 0.
      RechnungstextSetup.initTable(controller, 10005, 1);
      
      VorgabeSetup.initTable(controller, 10006, 0);

      AbsenderadresseSetup.initTable(controller, 10007, 0);
      AbsenderadresseSetup.initTable(controller, 10007, 1);
      
      ZahlungsbedingungSetup.initTable(controller, 10008, 0);
      ZahlungsbedingungSetup.initTable(controller, 10008, 1);
      
      WaehrungSetup.initTable(controller, 10009, 0);
      WaehrungSetup.initTable(controller, 10009, 1);
      
      RechnungslayoutSetup.initTable(controller, 10010, 0);
      RechnungslayoutSetup.initTable(controller, 10010, 1);
      
      MahnungSetup.initTable(controller, 10011, 0);
      MahnungSetup.initTable(controller, 10011, 1);
      
      RabattSetup.initTable(controller, 10012, 0);
      RabattSetup.initTable(controller, 10012, 1);
      
      KopfzeileSetup.initTable(controller, 10016, 0);
      KopfzeileSetup.initTable(controller, 10016, 1);
      
      FusszeileSetup.initTable(controller, 10017, 0);
      FusszeileSetup.initTable(controller, 10017, 1);
      
      //UO_COLLECTION
      tab = 0;
      // Table 10020, tab 0, gets an eleven-column definition at version 1.08.
      id = 10020;
      TabellenColumns spaltenInvCol = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(id, tab);
      
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      v = "1.08";
      if( spaltenInvCol == null || !spaltenInvCol.getVersion().equals(v)) {
         spaltenInvCol = new TabellenColumns(id,tab,v);
         spaltenInvCol.addColumn(0, "createtime", -1, 200, 2, 2);
         spaltenInvCol.addColumn(0, "createdt", -1, 113, 2, 1);
         spaltenInvCol.addColumn(2, "updatetime", -1, 200, 2, 2);
         spaltenInvCol.addColumn(2, "updatedt", -1, 200, 2, 1);
         // The non-negative third arguments again cover 0 to 3 once each: datum 0, document 1,
         // nummer 2 and status 3.
         spaltenInvCol.addColumn(4, "datum", 0, 118, 2, 3);
         spaltenInvCol.addColumn(5, "status", 3, 259, 2, 0);
         spaltenInvCol.addColumn(6, "nummer", 2, 144, 2, 6);
         spaltenInvCol.addColumn(7, "tabelle_anzeigen", -1, 266, 2, 5);
         spaltenInvCol.addColumn(8, "document", 1, 261, 2, 0);
         spaltenInvCol.addColumn(9, "textblock_1", -1, 90, 2, 0);
         spaltenInvCol.addColumn(10, "textblock_2", -1, 100, 2, 0);
         controller.getData().getTabellenSpalten().set(spaltenInvCol);
      }
      
      // Nun die Sortierung der Sicht.
      TabellenSortierung sIC = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr( id, tab);
      v = "1.04";
      if( sIC == null || !sIC.getVersion().equals(v)) {
         //Sortierfelder der Spaltennr.
         TabellenSortierungsFeld tsfArray[] = {
                                     new TabellenSortierungsFeld(0, 1)
                             };
         // The sort field (0, 1) matches createdt, the column-0 entry whose last argument is 1,
         // not createtime, whose last argument is 2.
         sIC = new TabellenSortierung( id, tab, v, false, tsfArray );
         controller.getData().getTabellenSortierungen().set(sIC);                                             
      }
      
      EmailTextSetup.initTable(controller, 10021, 0);
      
      DruckvorgabeSetup.initTable(controller, 10022, 0);
      
          DruckvorgabeSetup.initTable(controller, 10022, 1);
               
               // Tables 10030, 10031 and 10033 are set up for tabs 0 and 1, and table 10032 only
               // for tab 0.
               ZusatzleistungSetup.initTable(controller, 10030, 0);
               //Detail
               ZusatzleistungSetup.initTable(controller, 10030, 1);
               
               LeistungskategorieSetup.initTable(controller, 10031, 0);
               //Detail
               LeistungskategorieSetup.initTable(controller, 10031, 1);
               
                 EinheitSetup.initTable(controller, 10032, 0);
                 
                 UmsatzsteuersatzSetup.initTable(controller, 10033, 0);
                 //Detail
                 UmsatzsteuersatzSetup.initTable(controller, 10033, 1);
                 
                 //Länder
                 List possibleWerteUseCase10014 = Arrays.asList("deutschland", "oesterreich", "schweiz", 
                                               "russland", "frankreich", "polen", "china", "england", "spanien" );
                 // Same table, tab, version and values as the earlier 10014 call. Because it comes
                 // later, this is the last call made for 10014, and likewise the next call for
                 // 10015.
                 Databox_Combobox.initTabelleCombo(controller,10014,0,"1.02",
                                                     possibleWerteUseCase10014);
                 
                 //Anrede
                 List possibleWerteUseCase10015 = Arrays.asList("herr", "frau");
                 Databox_Combobox.initTabelleCombo(controller,10015,0,"1.02",
                                                                possibleWerteUseCase10015);
      

      //Standard Nutzerdaten
      TmLog.log("setDataVorlagen");
      // File copying starts only after every table definition is ensured and before the templates
      // are registered. Each call names a resource folder and a file name, with MitaDex.class as
      // the class argument.
      Data.kopieDatei_nach_DataVerz( 
            MitaDex.class, "/start/nach_data/", "ARIALUNI.TTF");
      Data.kopieDatei_nach_DataVerz( 
            MitaDex.class, "/start/nach_data/", "Logo.png");
            
      TmLog.log("setDataVorlagen updated.");
      
      
      // Each entry pairs a template key with the content returned by VorlagenFactoryGlobal.
      List<TmString> lVorlagen = new ArrayList();
      lVorlagen.add(new TmString("delivery",VorlagenFactoryGlobal.getVorlage_delivery_xhtml()));
      lVorlagen.add(new TmString("delivery_screen",VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
      lVorlagen.add(new TmString("delivery_file",VorlagenFactoryGlobal.getVorlage_delivery_file_css()));
      // All three templates are handed over in one initVorlagen call together with the controller.
      controller.getData().getDataVorlagen().initVorlagen(controller,lVorlagen);
      
      
      TmLog.log("HTMLs loaded.");
      // GUI
      MainFrame frame = null;
      // If the MainFrame constructor throws, the error is shown through the controller and logged,
      // frame stays null, and startup carries on to the start-count check.
      try{
         frame = new MainFrame(controller, langs);
      } catch(Exception ex) {
         controller.showFehler(ex);
         TmLog.log("MainFrame Exception!!! " + ex);
      }
      // Logged even when MainFrame construction failed, because the exception is caught above.
      TmLog.log("Frames created.");
      
      // Only a count of exactly 1 opens the wizard; 0 and every higher count take the normal path.
      int starts = controller.getData().getInstallation().getInstallation().getStarts();
      if( starts == 1 ) { //Erster Start: Wizard anzeigen
         DialogWizard dlg = new DialogWizard(controller,true);
         
         // Here the start window is hidden before the wizard becomes visible. In the normal path
         // it is hidden only after the main frame is shown.
         startFrame.hideStartFenster();

         dlg.setVisible(true);
         
      } else { // Normaler Betrieb
         frame.setVisible(true);
         startFrame.hideStartFenster();
      }
            
      TmLog.log("Start created.");
      // clazz is another reference to the same controller, used for the settings and text calls
      // below.
      HoteController clazz = controller;
      if(TmTemplate.istTestVersion(controller) ) {
         // The setting under this key is written on the first test start that finds none, and on
         // later starts it is only read.
         String keyES = "es_dt";
         String esDt = clazz.getDBEinstellung( keyES );

         // A null result is treated as no timestamp recorded yet.
         if( esDt == null ) {
            Calendar calendar;
            {
               calendar = Calendar.getInstance();
               // The same pattern, yyyy.MM.dd HH:mm:ss, writes the setting here and parses it
               // below, so the two must change together.
               SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
               esDt = sdf.format(calendar.getTime());
            }
            clazz.setDBEinstellung( keyES, esDt );
         } else {
            // Parses the stored text back into a Date using the writing pattern.
            Date esDate = TmTimestamp.getDateFromTimeStamp(esDt, "yyyy.MM.dd HH:mm:ss");
            // limitDate is the current date passed through TmDatum.getDatum_Plus with arguments 2
            // and -1. The stored timestamp stays fixed while limitDate moves with each start, so
            // the dialog appears once limitDate lies after it.
            Date limitDate = TmDatum.getDatum_Plus(new Date(), 2, -1);
            if( limitDate.after(esDate) ) {
               //Demoversion abgelaufen
               String fehlerVI = clazz.s("demo_v")
                           + ":\n\nhttp://vendor.example";
               // showMessageDialog blocks until dismissed, so System.exit runs only after the user
               // closes the error dialog with the demo_v and fehler texts.
               JOptionPane.showMessageDialog( clazz.getGui(),
                                   fehlerVI, clazz.s("fehler"), JOptionPane.ERROR_MESSAGE  );
               // Exit status 0 ends the process even though the main frame or the wizard is
               // already open.
               System.exit(0);
            }
         }
      }      
      
      TmLog.log("Start created fin.");
   }

}
