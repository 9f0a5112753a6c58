package mitadex.gui.contacts;

/**
 * Die Einstellungen des Nummernkreises der Gäste (Tabelle 1020, Feld 4).
 */
public final class ContactNumbers {
    public static final String prefixSettingKey = "num.praefix.1020";
    public static final String numberSettingKey = "num.nummer.1020";

    private ContactNumbers() {
    }
}
