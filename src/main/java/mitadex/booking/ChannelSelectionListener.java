/*
 * Takes a selected DataboxZeile and puts its column 2 value into the owner's channelCombo; an
 * argument of another type fails the cast.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ChannelSelectionListener implements IListener
{
    private BookingFormPanel owner;
    
    ChannelSelectionListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        TmUtils.setComboItem(((DataboxZeile)o).get(2), this.owner.channelCombo);
    }
}
