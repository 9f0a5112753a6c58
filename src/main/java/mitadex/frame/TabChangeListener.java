/*
 * Runs on every tab selection change and refreshes the frame's statistics tab only when the newly
 * selected component is a StatisticsTab; with nothing selected it does nothing.
 */
package mitadex.frame;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mitadex.overview.StatisticsTab;

final class TabChangeListener implements ChangeListener{
	final private MainFrame mainFrame;
	TabChangeListener(MainFrame mainFrame){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {
		if (mainFrame.tabbedPane.getSelectedComponent()!=null)
		{
			if ( mainFrame.tabbedPane.getSelectedComponent() instanceof StatisticsTab )
				mainFrame.statisticsTab.refresh();
		}
	}
}
