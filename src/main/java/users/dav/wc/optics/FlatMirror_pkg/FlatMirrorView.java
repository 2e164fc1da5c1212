/*
 * Builds and drives the window for a flat-mirror reflection display: a drawing panel with a source
 * image, its reflection, labels and ray segments, plus a checkbox and a reset button. The
 * constructor links view and model, resets the model, creates every control on the Swing event
 * thread, and then registers six model variables as listened-to names. Values then flow both ways.
 * read(String) copies a changed view value into the matching model field. propagateValues pushes
 * model fields back into the view, unless blockVariable has cleared that field's flag. reset
 * re-applies the fixed properties and sets all flags again.
 */
package users.dav.wc.optics.FlatMirror_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlCursor;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlImage2D;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.drawing2d.ControlText2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.opensourcephysics.displayejs.InteractiveCursor;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.ElementText;

/**
 * View half of the simulation. Element properties refer either to model variables by name, such as
 * "x1", or to model methods through the targets registered in the constructor.
 */
class FlatMirrorView extends EjsControl implements View {

	/**
	 * Kept so propagateValues can ask for the play and pause state.
	 */
	private FlatMirrorSimulation _simulation=null;
	/**
	 * Model whose fields read(String) writes and propagateValues reads. The constructor gives it a
	 * back-reference to this view.
	 */
	private FlatMirror _model=null;

	/**
	 * Handles to the created Swing and drawing objects. Each is assigned in createControl, so it
	 * stays null until the constructor has run createControl.
	 */
	public Component drawingFrame;
	public DrawingPanel2D drawingPanel;
	public ElementText captionText;
	public ElementText sourceText;
	public ElementText imageText;
	public InteractiveCursor cursor;
	public ElementImage sourceImage;
	public ElementImage reflectedImage;
	public ElementSegment imageToTop;
	public ElementSegment imageToOrigin;
	public ElementSegment objectToOrigin;
	public ElementArrow objectTopReflection;
	public ElementArrow objectCenterReflection;
	public JPanel buttonsPanel;
	public JCheckBox checkBoxRays;
	public JButton buttonReset;

	/**
	 * The order matters. The model is reset before any element exists, so the first update sees
	 * initial values. Controls are created only after that first update, and listeners are added
	 * last.
	 */
	public FlatMirrorView (FlatMirrorSimulation _simulation, String _name, Frame _frame) {
		super(_simulation,_name,_frame);
		this._simulation=_simulation;
		// The cast assumes the simulation's model is a FlatMirror; any other model type throws
		// ClassCastException here.
		this._model=(FlatMirror)_simulation.getModel();
		_model._view=this;
		// Registers the simulation and model under the names that property strings such as
		// "_model._method_for_buttonReset_action()" use.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		_model._resetModel();
		initialize();
		// Updating the simulation is switched off while the GUI is built and updated, and switched
		// back on only after the second update.
		setUpdateSimulation(false);
		// Without a jnlp.codebase property, new URL(null) throws. The empty catch then leaves the
		// codebase unchanged and construction goes on.
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
		update();	// updates the needed variables without creating all the GUI
		// invokeAndWait blocks until createControl finishes, so the element fields are set before
		// the menu entries and the second update. If it is interrupted or createControl throws,
		// the stack trace is printed and the constructor still continues.
		if (SwingUtilities.isEventDispatchThread()) createControl();
		else {
			try { SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } }); }
			catch(InvocationTargetException exc) {  exc.printStackTrace(); } 
			catch(InterruptedException exc) {  exc.printStackTrace(); }
		}
		addElementsMenuEntries();
			update();	// initialize all the GUI
		setUpdateSimulation(true);
		// These six names are the ones read(String), propagateValues and blockVariable handle. A
		// variable added to the view needs an entry in all four places.
		addListener("maxX");
		addListener("maxY");
		addListener("candleSize");
		addListener("y1");
		addListener("x1");
		addListener("showRays");
	}

	/**
	 * The no-argument form does nothing; changes arrive through read(String) one variable at a
	 * time.
	 */
	public void read () {
	}

	/**
	 * Each matching name copies the view's value into the model field and sets its flag again, so
	 * the next propagateValues writes the field back. For example, after blockVariable("x1"), x1
	 * is not pushed until read("x1") runs. Names are compared exactly, and an unknown name changes
	 * nothing.
	 */
	public void read (String _variable) {
		if ("maxX".equals(_variable)) {
			_model.maxX = getDouble("maxX");
			__maxX_canBeChanged__ = true;
		}
		if ("maxY".equals(_variable)) {
			_model.maxY = getDouble("maxY");
			__maxY_canBeChanged__ = true;
		}
		if ("candleSize".equals(_variable)) {
			_model.candleSize = getDouble("candleSize");
			__candleSize_canBeChanged__ = true;
		}
		if ("y1".equals(_variable)) {
			_model.y1 = getDouble("y1");
			__y1_canBeChanged__ = true;
		}
		if ("x1".equals(_variable)) {
			_model.x1 = getDouble("x1");
			__x1_canBeChanged__ = true;
		}
		if ("showRays".equals(_variable)) {
			_model.showRays = getBoolean("showRays");
			__showRays_canBeChanged__ = true;
		}
	}

	/**
	 * The play and pause state is always pushed. Each model variable is pushed only while its flag
	 * is true.
	 */
	public void propagateValues () {
		setValue("_isPlaying",_simulation.isPlaying());
		setValue("_isPaused",_simulation.isPaused());
		if (__maxX_canBeChanged__)
			setValue("maxX",_model.maxX);
		if (__maxY_canBeChanged__)
			setValue("maxY",_model.maxY);
		if (__candleSize_canBeChanged__)
			setValue("candleSize",_model.candleSize);
		if (__y1_canBeChanged__)
			setValue("y1",_model.y1);
		if (__x1_canBeChanged__)
			setValue("x1",_model.x1);
		if (__showRays_canBeChanged__)
			setValue("showRays",_model.showRays);
	}

	/**
	 * Clears the flag for one variable, so propagateValues stops overwriting that view value.
	 * Unknown names are ignored.
	 */
	public void blockVariable (String _variable) {
		if ("maxX".equals(_variable))
			__maxX_canBeChanged__=false;
		if ("maxY".equals(_variable))
			__maxY_canBeChanged__=false;
		if ("candleSize".equals(_variable))
			__candleSize_canBeChanged__=false;
		if ("y1".equals(_variable))
			__y1_canBeChanged__=false;
		if ("x1".equals(_variable))
			__x1_canBeChanged__=false;
		if ("showRays".equals(_variable))
			__showRays_canBeChanged__=false;
	}

	/**
	 * Elements are added in parent-before-child order, because each "parent" property names an
	 * element already added: drawingFrame holds drawingPanel and buttonsPanel, which hold the
	 * rest. Every element gets the same second action, updateAfterModelAction().
	 */
	private void createControl () {
		// This frame is never shown.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		drawingFrame = (Component)addElement(new ControlFrame(),"drawingFrame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("waitForReset","true")
			.setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Reflection by a flat mirror\""))
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","150,129")
			.setProperty("size",_simulation.translateString("View.drawingFrame.size","\"1002,502\""))
			.setProperty("resizable","false")
			.getObject();
		// The maximum bounds follow maxX and maxY, and the minimum bounds come from model methods.
		// Autoscale is off, so only these values set the visible range. "square" keeps one unit
		// the same length on both axes. The coordinate readout shows x1 with the "distance to
		// mirror" format, for example 2.5 as "distance to mirror = 2.50".
		drawingPanel = (DrawingPanel2D)addElement(new ControlDrawingPanel(),"drawingPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","drawingFrame")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","false")
			.setProperty("minimumX","%_model._method_for_drawingPanel_minimumX()%")
			.setProperty("maximumX","maxX")
			.setProperty("minimumY","%_model._method_for_drawingPanel_minimumY()%")
			.setProperty("maximumY","maxY")
			.setProperty("square","true")
			.setProperty("aliasing","true")
			.setProperty("xFormat",_simulation.translateString("View.drawingPanel.xFormat","null"))
			.setProperty("yFormat",_simulation.translateString("View.drawingPanel.yFormat","null"))
			.setProperty("xyExpression","x1")
			.setProperty("xyFormat",_simulation.translateString("View.drawingPanel.xyFormat","distance to mirror = 0.00"))
			.setProperty("TLmessage",_simulation.translateString("View.drawingPanel.TLmessage","\"Drag the base of the source to change its position\""))
			.setProperty("background","BLACK")
			.getObject();
		// The caption's y comes from a model method. With pixelSize set, the caption keeps a fixed
		// on-screen size as the scale changes.
		captionText = (ElementText)addElement(new ControlText2D(),"captionText")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","2")
			.setProperty("y","%_model._method_for_captionText_y()%")
			.setProperty("pixelSize","true")
			.setProperty("text",_simulation.translateString("View.captionText.text","\"Reflection by a flat mirror\""))
			.setProperty("font","Palatino Linotype,PLAIN,22")
			.setProperty("elementposition","SOUTH_WEST")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE")
			.getObject();
		// x follows x1, so the label moves with the source. It sits at y = -0.2, below the base
		// line, and cannot be dragged.
		sourceText = (ElementText)addElement(new ControlText2D(),"sourceText")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","x1")
			.setProperty("y","-0.2")
			.setProperty("pixelSize","true")
			.setProperty("enabledPosition","false")
			.setProperty("text",_simulation.translateString("View.sourceText.text","\"source\""))
			.setProperty("font","Palatino Linotype,PLAIN,16")
			.setProperty("elementposition","NORTH")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE")
			.getObject();
		// The image label's x comes from a model method, so it moves with the reflected image
		// rather than with x1 directly.
		imageText = (ElementText)addElement(new ControlText2D(),"imageText")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","%_model._method_for_imageText_x()%")
			.setProperty("y","-0.2")
			.setProperty("pixelSize","true")
			.setProperty("enabledPosition","false")
			.setProperty("text",_simulation.translateString("View.imageText.text","\"image\""))
			.setProperty("font","Palatino Linotype,PLAIN,16")
			.setProperty("elementposition","NORTH")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE")
			.getObject();
		// Crosshair fixed at the origin with enabled set to false; it is drawn but not
		// interactive.
		cursor = (InteractiveCursor)addElement(new ControlCursor(),"cursor")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("style","CROSSHAIR")
			.setProperty("secondaryColor","WHITE")
			.setProperty("stroke","2")
			.setProperty("enabled","false")
			.getObject();
		// Only horizontal dragging is enabled, so y stays at y1 while x writes x1. Each drag runs
		// the model's drag method.
		sourceImage = (ElementImage)addElement(new ControlImage2D(),"sourceImage")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","x1")
			.setProperty("y","y1")
			.setProperty("trueSize","true")
			.setProperty("enabledPosition","ENABLED_X")
			.setProperty("sensitivity","0")
			.setProperty("dragAction","_model._method_for_sourceImage_dragAction()")
			.setProperty("imageFile",_simulation.translateString("View.sourceImage.imageFile","\"./FlatMirror/narrow_candle.gif\""))
			.setProperty("elementposition","SOUTH")
			.getObject();
		// Drawn with the same image file and y as the source, and anchored at its bottom edge like
		// the source. Only x differs, taken from a model method.
		reflectedImage = (ElementImage)addElement(new ControlImage2D(),"reflectedImage")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","%_model._method_for_reflectedImage_x()%")
			.setProperty("y","y1")
			.setProperty("trueSize","true")
			.setProperty("imageFile",_simulation.translateString("View.reflectedImage.imageFile","\"./FlatMirror/narrow_candle.gif\""))
			.setProperty("elementposition","SOUTH")
			.getObject();
		// This segment and the next are visible only while showRays is true, so the checkbox shows
		// and hides them.
		imageToTop = (ElementSegment)addElement(new ControlSegment2D(),"imageToTop")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","%_model._method_for_imageToTop_x()%")
			.setProperty("y","candleSize")
			.setProperty("sizeX","x1")
			.setProperty("sizeY","0")
			.setProperty("visible","showRays")
			.setProperty("lineColor","LIGHTGRAY")
			.getObject();
		// Starts at the origin and rises to candleSize. Its horizontal extent comes from a model
		// method.
		imageToOrigin = (ElementSegment)addElement(new ControlSegment2D(),"imageToOrigin")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("sizeX","%_model._method_for_imageToOrigin_sizeX()%")
			.setProperty("sizeY","candleSize")
			.setProperty("visible","showRays")
			.setProperty("lineColor","LIGHTGRAY")
			.getObject();
		// Segment from (0,0) to (x1, candleSize). With x1 = 3 and candleSize = 2, it ends at
		// (3,2), the top of the source.
		objectToOrigin = (ElementSegment)addElement(new ControlSegment2D(),"objectToOrigin")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("sizeX","x1")
			.setProperty("sizeY","candleSize")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2")
			.getObject();
		// Horizontal arrow starting at (0, candleSize); its length comes from a model method and
		// sizeY stays 0.
		objectTopReflection = (ElementArrow)addElement(new ControlArrow2D(),"objectTopReflection")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","0")
			.setProperty("y","candleSize")
			.setProperty("sizeX","%_model._method_for_objectTopReflection_sizeX()%")
			.setProperty("sizeY","0")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2")
			.getObject();
		// Arrow from the origin whose two components both come from model methods.
		objectCenterReflection = (ElementArrow)addElement(new ControlArrow2D(),"objectCenterReflection")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","drawingPanel")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("sizeX","%_model._method_for_objectCenterReflection_sizeX()%")
			.setProperty("sizeY","%_model._method_for_objectCenterReflection_sizeY()%")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2")
			.getObject();
		buttonsPanel = (JPanel)addElement(new ControlPanel(),"buttonsPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","drawingFrame")
			.setProperty("layout","FLOW:center,10,0")
			.setProperty("border","5,0,5,0")
			.setProperty("borderType","EMPTY")
			.getObject();
		// Bound to showRays. Ticking it writes the variable, and that variable drives the
		// visibility of the gray segments.
		checkBoxRays = (JCheckBox)addElement(new ControlCheckBox(),"checkBoxRays")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("variable","showRays")
			.setProperty("selected","false")
			.setProperty("text",_simulation.translateString("View.checkBoxRays.text","\"Show virtual rays\""))
			.getObject();
		// The click runs the model's reset method. The icon path and tooltip are looked up through
		// translateString with these defaults.
		buttonReset = (JButton)addElement(new ControlButton(),"buttonReset")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","buttonsPanel")
			.setProperty("image",_simulation.translateString("View.buttonReset.image","\"/org/opensourcephysics/resources/controls/images/reset.gif\""))
			.setProperty("action","_model._method_for_buttonReset_action()")
			.setProperty("tooltip",_simulation.translateString("View.buttonReset.tooltip","\"Resets the simulation to its initial conditions.\""))
			.getObject();
	}

	/**
	 * Re-applies only properties with fixed values. Properties bound to variables or model
	 * methods, such as x, maxX or visible, are left to follow the model. A fixed property added in
	 * createControl needs the same line here, or a reset keeps whatever value it had.
	 */
	public void reset () {
		getElement("drawingFrame")
			.setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Reflection by a flat mirror\""))
			.setProperty("visible","true")
			.setProperty("resizable","false");
		getElement("drawingPanel")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","false")
			.setProperty("square","true")
			.setProperty("aliasing","true")
			.setProperty("xFormat",_simulation.translateString("View.drawingPanel.xFormat","null"))
			.setProperty("yFormat",_simulation.translateString("View.drawingPanel.yFormat","null"))
			.setProperty("xyExpression","x1")
			.setProperty("xyFormat",_simulation.translateString("View.drawingPanel.xyFormat","distance to mirror = 0.00"))
			.setProperty("TLmessage",_simulation.translateString("View.drawingPanel.TLmessage","\"Drag the base of the source to change its position\""))
			.setProperty("background","BLACK");
		getElement("captionText")
			.setProperty("x","2")
			.setProperty("pixelSize","true")
			.setProperty("text",_simulation.translateString("View.captionText.text","\"Reflection by a flat mirror\""))
			.setProperty("font","Palatino Linotype,PLAIN,22")
			.setProperty("elementposition","SOUTH_WEST")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE");
		getElement("sourceText")
			.setProperty("y","-0.2")
			.setProperty("pixelSize","true")
			.setProperty("enabledPosition","false")
			.setProperty("text",_simulation.translateString("View.sourceText.text","\"source\""))
			.setProperty("font","Palatino Linotype,PLAIN,16")
			.setProperty("elementposition","NORTH")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE");
		getElement("imageText")
			.setProperty("y","-0.2")
			.setProperty("pixelSize","true")
			.setProperty("enabledPosition","false")
			.setProperty("text",_simulation.translateString("View.imageText.text","\"image\""))
			.setProperty("font","Palatino Linotype,PLAIN,16")
			.setProperty("elementposition","NORTH")
			.setProperty("lineColor","WHITE")
			.setProperty("fillColor","WHITE");
		getElement("cursor")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("style","CROSSHAIR")
			.setProperty("secondaryColor","WHITE")
			.setProperty("stroke","2")
			.setProperty("enabled","false");
		getElement("sourceImage")
			.setProperty("trueSize","true")
			.setProperty("enabledPosition","ENABLED_X")
			.setProperty("sensitivity","0")
			.setProperty("imageFile",_simulation.translateString("View.sourceImage.imageFile","\"./FlatMirror/narrow_candle.gif\""))
			.setProperty("elementposition","SOUTH");
		getElement("reflectedImage")
			.setProperty("trueSize","true")
			.setProperty("imageFile",_simulation.translateString("View.reflectedImage.imageFile","\"./FlatMirror/narrow_candle.gif\""))
			.setProperty("elementposition","SOUTH");
		getElement("imageToTop")
			.setProperty("sizeY","0")
			.setProperty("lineColor","LIGHTGRAY");
		getElement("imageToOrigin")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("lineColor","LIGHTGRAY");
		getElement("objectToOrigin")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2");
		getElement("objectTopReflection")
			.setProperty("x","0")
			.setProperty("sizeY","0")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2");
		getElement("objectCenterReflection")
			.setProperty("x","0")
			.setProperty("y","0")
			.setProperty("lineColor","YELLOW")
			.setProperty("lineWidth","2");
		getElement("buttonsPanel")
			.setProperty("border","5,0,5,0")
			.setProperty("borderType","EMPTY");
		getElement("checkBoxRays")
			.setProperty("selected","false")
			.setProperty("text",_simulation.translateString("View.checkBoxRays.text","\"Show virtual rays\""));
		getElement("buttonReset")
			.setProperty("image",_simulation.translateString("View.buttonReset.image","\"/org/opensourcephysics/resources/controls/images/reset.gif\""))
			.setProperty("tooltip",_simulation.translateString("View.buttonReset.tooltip","\"Resets the simulation to its initial conditions.\""));
		// Every flag is set again before super.reset, so any earlier blockVariable call stops
		// having effect after a reset.
		__maxX_canBeChanged__ = true;
		__maxY_canBeChanged__ = true;
		__candleSize_canBeChanged__ = true;
		__y1_canBeChanged__ = true;
		__x1_canBeChanged__ = true;
		__showRays_canBeChanged__ = true;
		super.reset();
	}

	/**
	 * One flag per listened variable. True means propagateValues writes the model's value into the
	 * view. Only blockVariable clears a flag, and read(String) or reset sets it again.
	 */
	private boolean __maxX_canBeChanged__ = true;
	private boolean __maxY_canBeChanged__ = true;
	private boolean __candleSize_canBeChanged__ = true;
	private boolean __y1_canBeChanged__ = true;
	private boolean __x1_canBeChanged__ = true;
	private boolean __showRays_canBeChanged__ = true;

}
