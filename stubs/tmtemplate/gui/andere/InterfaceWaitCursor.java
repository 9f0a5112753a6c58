// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.andere;

/** Something that shows a wait cursor during long work (printing). */
public interface InterfaceWaitCursor {
   void setCursorWait();
   void setCursorDefault();
}
