/*
 * Puts an application icon in the desktop system tray, with a popup menu whose Show item opens or
 * raises one shared dialog and whose optional second item switches tracking between paused and
 * running. All state lives in static fields, so createAndAddApplicationToSystemTray must run
 * first: the item and icon methods dereference popup, pauseItem and trayIcon. Both the Show
 * handler and applicationOpenDialog read and reset the dialog field.
 */
package quavoria.services;

import DBClass.LoginDAO;

import valrolio.UserShowingDialog;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import quavoria.GlobalData.CostantData;

public class TMSystemTray {
	static UserShowingDialog dialog;
	static PopupMenu popup;
	static MenuItem pauseItem;
	static TrayIcon trayIcon;

	public static void createAndAddApplicationToSystemTray(){
		try{
           // On an unsupported tray the method returns early and leaves every field null.
           if(!SystemTray.isSupported()){
                return;
            }

           popup = new PopupMenu();
           trayIcon = new TrayIcon(new ImageIcon(ImageIO.read(TMSystemTray.class.getResource("DeskTrack-new-logo28.png")),"omt").getImage(),"TNT Tagger");

           final SystemTray tray = SystemTray.getSystemTray();

           final MenuItem showItem = new MenuItem("Show");
           pauseItem = new MenuItem("Pause");

            //Add components to pop-up menu
            popup.add(showItem);
            // The pause item is added only when pausing is enabled. The other methods rely on this
            // layout: one item means Show alone, two means Show plus the pause item at index 1.
            if(CostantData.trackingPauseFlag){
                popup.add(pauseItem);
            }
            trayIcon.setPopupMenu(popup);
            trayIcon.setImageAutoSize(true);
            tray.add(trayIcon);

            showItem.addActionListener(e1 -> {
                if(dialog != null){
                    // Briefly make the open dialog always-on-top to bring it to the front
                    SwingWorker<Void, Void> mySwingWorker1 = new SwingWorker<Void, Void>() {
                        @Override
                        protected Void doInBackground()  {
                            dialog.setAlwaysOnTop(true);
                            return null;
                        }
                    };
                    mySwingWorker1.addPropertyChangeListener(new PropertyChangeListener(){
                        @Override
                        public void propertyChange(final PropertyChangeEvent evt) {
                            // The flag is cleared only when the worker reaches DONE, which comes
                            // after doInBackground has set it.
                            if ( evt.getPropertyName().equals("state") && evt.getNewValue() == SwingWorker.StateValue.DONE) {
                                dialog.setAlwaysOnTop(false);
                            }
                        }
                    });
                    mySwingWorker1.execute();
                }else{
                    dialog=new UserShowingDialog(null,true);
                    dialog.toFront();
                    dialog.requestFocus();
                    dialog.setVisible(true);
                }
                // When the dialog closes, the field is set back to null, so the next Show builds a
                // new dialog instead of raising a disposed one.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosed(java.awt.event.WindowEvent e) {
                        dialog=null;
                    }
                });
            });

            pauseItem.addActionListener(e1 -> {
                // The current isTracking value decides the direction. While tracking, the label
                // becomes Resume and a pause is recorded with insertPauseTime. Otherwise the label
                // returns to Pause and updatePauseTime is called before tracking resumes.
                if(CostantData.isTracking){
                    pauseItem.setLabel("Resume");
                    LoginDAO.insertPauseTime();
                    CostantData.isTracking=false;
                }else{
                    pauseItem.setLabel("Pause");
                    LoginDAO.updatePauseTime();
                    CostantData.isTracking=true;
                }

            });
        }catch(Exception e){
           System.out.println("Exception found at TMSystem Tray in add icon "+ e);
        }
	}


	public static void removeStartButton(){
            // Removing index 1 takes out the pause item and also marks tracking as stopped; with
            // only Show present, nothing changes.
            if(popup.getItemCount()==2){
                popup.remove(1);
                CostantData.isTracking=false;
            }
    }
    public static void addStartButton(){
            // Re-adding only when Show is alone keeps the pause item from appearing twice.
            if(popup.getItemCount()==1){
                popup.add(pauseItem);
            }
    }
    public static void applicationChangeIcon(String imagename,String toolTip){
        java.awt.Toolkit.getDefaultToolkit();
        Image image=null;
        try {
            trayIcon.setImageAutoSize(true);
            // The image is resolved relative to this class's package. If reading it fails, image
            // stays null when it is passed to setImage.
            image = new ImageIcon(ImageIO.read(TMSystemTray.class.getResource(imagename)),"omt").getImage();
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(TMSystemTray.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        trayIcon.setImage(image);
        trayIcon.setToolTip(toolTip);
    }

    public static void applicationOpenDialog(){
        try{
        if(dialog == null){
            dialog = new UserShowingDialog(null,true);
            dialog.toFront();
            dialog.setVisible(true);
            // The field is cleared as soon as setVisible returns.
            dialog = null;
        }else{
            // Toggle always-on-top to bring the open dialog to the front
            dialog.setAlwaysOnTop(true);
            dialog.setAlwaysOnTop(false);
        }
        }catch(Exception ex){
            System.out.println("application Open Dialog method "+ ex);
        }
    }
}
