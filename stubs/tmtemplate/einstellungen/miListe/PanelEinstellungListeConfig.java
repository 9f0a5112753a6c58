// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

/** What a PE_TAB shows: table/view, toolbar buttons, filters, detail, dialog size. */
public class PanelEinstellungListeConfig {
   private int tabelleNummer, tabellenVariante, feldNoDel = -1;
   private boolean panelDetailHide, filter1Hide, filter2Hide, multiSelect;
   private boolean buttonRefreshHide, buttonDublHide, buttonExportHide, buttonPDFHide, buttonPrintHide, buttonDeleteHide;
   private boolean buttonCreateKeinText, buttonCreateShowPlus;
   private String buttonCreateToolTipText, buttonCreateTxt, jtreeName = "", jtreeIcon;
   private Dimension dialogSize;
   private InterfaceOpenReiter reiterListener;

   public void setTabelleNummer(int n) { tabelleNummer = n; }
   public int getTabelleNummer() { return tabelleNummer; }
   public void setTabellenVariante(int v) { tabellenVariante = v; }
   public int getTabellenVariante() { return tabellenVariante; }
   public void setFeldNoDel(int f) { feldNoDel = f; }
   public int getFeldNoDel() { return feldNoDel; }
   public void setPanelDetailHide(boolean b) { panelDetailHide = b; }
   public boolean isPanelDetailHide() { return panelDetailHide; }
   public void setFilter1Hide(boolean b) { filter1Hide = b; }
   public boolean isFilter1Hide() { return filter1Hide; }
   public void setFilter2Hide(boolean b) { filter2Hide = b; }
   public boolean isFilter2Hide() { return filter2Hide; }
   public void setMultiSelect(boolean b) { multiSelect = b; }
   public boolean isMultiSelect() { return multiSelect; }
   public void setButtonRefreshHide(boolean b) { buttonRefreshHide = b; }
   public boolean isButtonRefreshHide() { return buttonRefreshHide; }
   public void setButtonDublHide(boolean b) { buttonDublHide = b; }
   public boolean isButtonDublHide() { return buttonDublHide; }
   public void setButtonExportHide(boolean b) { buttonExportHide = b; }
   public boolean isButtonExportHide() { return buttonExportHide; }
   public void setButtonPDFHide(boolean b) { buttonPDFHide = b; }
   public boolean isButtonPDFHide() { return buttonPDFHide; }
   public void setButtonPrintHide(boolean b) { buttonPrintHide = b; }
   public boolean isButtonPrintHide() { return buttonPrintHide; }
   public void setButtonDeleteHide(boolean b) { buttonDeleteHide = b; }
   public boolean isButtonDeleteHide() { return buttonDeleteHide; }
   public void setButtonCreateKeinText(boolean b) { buttonCreateKeinText = b; }
   public boolean isButtonCreateKeinText() { return buttonCreateKeinText; }
   public void setButtonCreateShowPlus(boolean b) { buttonCreateShowPlus = b; }
   public boolean isButtonCreateShowPlus() { return buttonCreateShowPlus; }
   public void setButtonCreateToolTipText(String s) { buttonCreateToolTipText = s; }
   public String getButtonCreateToolTipText() { return buttonCreateToolTipText; }
   public void setButtonCreateTxt(String s) { buttonCreateTxt = s; }
   public String getButtonCreateTxt() { return buttonCreateTxt; }
   public void setJtreeName(String s) { jtreeName = s; }
   public String getJtreeName() { return jtreeName; }
   public void setJtreeIcon(String s) { jtreeIcon = s; }
   public String getJtreeIcon() { return jtreeIcon; }
   public void setDialogSize(Dimension d) { dialogSize = d; }
   public Dimension getDialogSize() { return dialogSize; }
   public void setReiterListener(InterfaceOpenReiter r) { reiterListener = r; }
   public InterfaceOpenReiter getReiterListener() { return reiterListener; }
}
