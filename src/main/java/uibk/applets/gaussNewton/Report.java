package uibk.applets.gaussNewton;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Nicht editierbarer Textbereich, in dem der Bericht über die Optimierung zeilenweise ausgegeben wird.
 * 
 */
public class Report extends JTextArea {

   /** Normale Schrift des Reports. */
   private final Font normal = new Font("normal", Font.PLAIN, 14); //$NON-NLS-1$

   /**
    * Default Konstruktor.
    */
   public Report() {
      setEditable(false);
      setFont(normal);
      setForeground(Color.black);
   }

   /**
    * Löscht {@link Report} und setzt alles in die erste Zeile.
    */
   public void clear() {
      setText(""); //$NON-NLS-1$
      // After clear the text is a line break followed by two spaces, so the report starts with an
      // empty first line.
      newLine();
   }

   /**
    * Schreibt eine Neue Zeile.
    * 
    * @param str
    *           Zeile die geschrieben wird.
    */
   public void println(String str) {
      super.append(str);
      // Each entry is followed by a line break and a two-space indent. For example, clear then
      // println("a") gives "\n  a\n  ".
      newLine();
   }

   /**
    * Geht auf eine neue Zeile.
    */
   private void newLine() {
      append("\n"); //$NON-NLS-1$
      append("  "); //$NON-NLS-1$
   }
}
