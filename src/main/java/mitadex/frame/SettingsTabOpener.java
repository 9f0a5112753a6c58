/*
 * Handed to the settings panel, it selects the settings tab in the main frame and then selects the
 * tree node with the given index.
 */
package mitadex.frame;

import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;

public final class SettingsTabOpener implements InterfaceOpenEinstellungenTab{
	final private MainFrame mainFrame;
	SettingsTabOpener(MainFrame mainFrame){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void showEinstellungenTab(int index) {
		mainFrame.tabbedPane.setSelectedComponent(mainFrame.setupTab);
		mainFrame.selectSetupNode(index);		
	}
}
