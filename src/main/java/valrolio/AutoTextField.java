package valrolio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// Offers the items that start with what is typed in the field
public class AutoTextField {

    public static void setupAutoComplete(final JTextField field, final ArrayList<String> items) {
        SwingUtilities.invokeLater(() -> {
            final JPopupMenu popup = new JPopupMenu();
            field.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent evt) {
                    popup.setVisible(false);
                    popup.removeAll();
                    String text = field.getText().trim().toLowerCase();
                    if (text.length() == 0 || evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        return;
                    }
                    for (String item : items) {
                        if (item != null && item.toLowerCase().startsWith(text) && !item.equalsIgnoreCase(text)) {
                            JMenuItem menuItem = new JMenuItem(item);
                            menuItem.addActionListener(e -> field.setText(item));
                            popup.add(menuItem);
                        }
                    }
                    if (popup.getComponentCount() > 0 && field.isShowing()) {
                        popup.show(field, 0, field.getHeight());
                        field.requestFocusInWindow();
                    }
                }
            });
        });
    }
}
