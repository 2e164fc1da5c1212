package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Plain stand-in for a web browser that shows an applet, doing the browser's part and no more:
 * the applet's codebase (the folder of its jar or classes), its name=value parameters, a window,
 * init() and start(), and stop() when the window closes.
 * Use: java -cp target/flatmirror.jar applethost.AppletHost APPLET_CLASS [name=value ...]
 */
public class AppletHost implements AppletStub {
  private final Map<String, String> parameters = new HashMap<String, String>();
  private final URL codebase;

  private AppletHost(Class<?> appletClass) throws MalformedURLException {
    codebase = new URL(appletClass.getProtectionDomain().getCodeSource().getLocation(), ".");
  }

  public static void main(String[] args) throws ReflectiveOperationException, MalformedURLException {
    open(args);
  }

  /** Shows the applet of the class args[0], with the parameters that follow */
  public static Applet open(String... args) throws ReflectiveOperationException, MalformedURLException {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    AppletHost host = new AppletHost(applet.getClass());
    for (int i = 1; i < args.length; i++) {
      String[] parameter = args[i].split("=", 2);
      host.parameters.put(parameter[0], parameter[1]);
    }
    applet.setStub(host);
    JFrame window = new JFrame(args[0]);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) { applet.stop(); }
    });
    window.add(applet);
    applet.init();
    window.pack();
    window.setVisible(true);
    applet.start();
    return applet;
  }

  @Override
  public boolean isActive() { return true; }

  @Override
  public URL getDocumentBase() { return codebase; }

  @Override
  public URL getCodeBase() { return codebase; }

  @Override
  public String getParameter(String name) { return parameters.get(name); }

  @Override
  public AppletContext getAppletContext() { return null; }

  @Override
  public void appletResize(int width, int height) { }
}
