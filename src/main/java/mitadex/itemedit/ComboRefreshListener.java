/*
 * Refills the item form's category combo from databox table 10031 whenever it is notified, then
 * selects column 6 of the row passed in; the selection comes after the refill because refilling
 * replaces the combo's entries.
 */
package mitadex.itemedit;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboRefreshListener
implements IListener
{

    private ItemEditPanel panel;
    
    ComboRefreshListener(ItemEditPanel form)
    {
        panel=form;
    }
    
    
    @Override
    public final void updateListener(Object value)
    {
        DataboxZeile row=(DataboxZeile) value;
        Databox_Combobox.fillComboAusDatabox(panel.controller, panel.categoryCombo, 10031, 0, 6);
        TmUtils.setComboItem(row.get(6), panel.categoryCombo);
    }    
}
