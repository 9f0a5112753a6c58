package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboBoxTwoListener implements IListener
{
    private BookingFormPanel owner;
    
    ComboBoxTwoListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        final DataboxZeile row;
        TmUtils.setComboItem((row = (DataboxZeile)o).get(2), this.owner.channelCombo);
    }
}
