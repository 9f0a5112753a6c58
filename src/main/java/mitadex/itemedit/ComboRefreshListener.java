package mitadex.itemedit;

import tmtemplate.databox.DataboxZeile;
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
        TmUtils.setComboItem(row.get(6), panel.categoryCombo);
    }    
}
