/*
 * Opens a dialog over the extra categories list when the form's choose button is clicked, with the
 * list's config set to hide the detail panel, use table variant 1 and a size of 550 by 600. The
 * dialog receives a ComboRefreshListener for the panel, whose updateListener refills and reselects
 * the form's category combo.
 */
package mitadex.itemedit;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mitadex.designation.ExtraCategories;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

final class OpenDictListener
implements ActionListener
{
    private ItemEditPanel panel;
    
    OpenDictListener(ItemEditPanel form)
    {
        panel=form;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        ExtraCategories kategorien=new ExtraCategories(panel.controller);
        PanelEinstellungListeConfig epc=kategorien.getConfig();
        epc.setPanelDetailHide(true);
        epc.setTabellenVariante(1);
        epc.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict dict=new DialogEinstellungenDict(panel.controller, new PE_TAB(panel.controller, kategorien, null), new ComboRefreshListener(panel));
        dict.setVisible(true);
    }
}
