/*
 * Runs a console menu that lets the user insert, delete, move and scale shapes, handing each
 * request to a Controller. main opens the console reader, logs the start, builds the canvas and
 * then loops over the action menu until the user picks the exit option 5. Prompt helpers read
 * whole numbers through readInt. The insert helpers pack the answers into a map keyed by field
 * name, with a shape code 0, 1 or 2 under "shape", for Controller.createShape. The shared Log
 * singleton records the start and the end, and is closed when the loop ends.
 */
package Principal;

import Log.Log;

import PaintCanvas.PanelPrincipal;

import ShapesPackage.Circle;
import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Triangle;

import controller.Controller;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class principal {

	/**
	 * Created when the class loads, so the log file is opened before main runs.
	 */
	private static Log log = Log.getInstance();

	/**
	 * The console, opened by main: one reader for all answers, so none that a pipe hands over at
	 * once is lost.
	 */
	private static BufferedReader in;

	/**
	 * Returns null on read error or end of input.
	 */
	public static String read() {

		try {
			return in.readLine();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		return null;

    }

	/**
	 * Reads a whole number, asking again while the answer is not one; at the end of input
	 * Integer.parseInt throws NumberFormatException.
	 */
	public static int readInt() {
		String answer = read();
		while (true) {
			try {
				return Integer.parseInt(answer);
			} catch (NumberFormatException e) {
				// Without this check a closed input would make the loop print the prompt forever,
				// because read keeps returning null.
				if (answer == null)
					throw e;
				System.out.println("Introduce a number:");
				answer = read();
			}
		}
	}

	public static int principalMenu() {
		System.out.println("Actions...");
		System.out.println("\t 1.Insert");
		System.out.println("\t 2.Delete");
		System.out.println("\t 3.Move");
		System.out.println("\t 4.Scale");
		System.out.println("\t 5.Salir");
		System.out.println("Select an option [1-2-3-4-5]:");

		// The range is not checked here; main repeats this menu until the answer is between 1 and
		// 5.
		return readInt();

	}

	public static int menuInsert() {
		int option;

		Controller ctrl = new Controller();
		// Types are listed from 1, and one extra entry, size + 1, means leave. With three types
		// the valid answers are 1 to 4, and 4 leaves.
		List shapeTypes = ctrl.getShapeTypes();

		do {
			System.out.println("What shape do you wish insert?");
			for (int i = 0; i < shapeTypes.size(); i++) {
				System.out.println("\t " + (i + 1) + "." + shapeTypes.get(i));
			}
			System.out.println("\t " + (shapeTypes.size() + 1) + ".salir");
			System.out.println("Select an option [1-" + (shapeTypes.size() + 1) + "]:");

			option = readInt();
		} while ((option <= 0) || (option > shapeTypes.size() + 1));
		System.out.println("saliendo de menuInsertar con op: " + option);
		// The leave value is returned as is; createNewShape acts only on 1 to 3, so with three
		// types an answer of 4 creates nothing.
		return option;
	}

	public static Shape menu(String shape) {
		int option;
		Controller ctrl = new Controller();
		List listShapes = ctrl.getListShapes();

		do {
			System.out.println(shape);
			for (int i = 0; i < listShapes.size(); i++) {
				// Each entry shows the runtime class and the shape's id, so the user can tell
				// shapes of the same type apart.
				System.out.println("\t " + (i + 1) + "." + listShapes.get(i).getClass() + " con id " + ((Shape) listShapes.get(i)).getId());
			}
			System.out.println("\t " + (listShapes.size() + 1) + ".salir");
			System.out.println("Select an option [1-" + (listShapes.size() + 1) + "]:");

			option = readInt();
		} while ((option <= 0) || (option > listShapes.size() + 1));
		// The extra entry after the last shape means leave, and callers treat the null as "do
		// nothing".
		if (option == listShapes.size() + 1)
			return null;// salir
		// Maps the 1-based menu answer to a 0-based list index: with two shapes, answer 2 returns
		// the element at index 1, and answer 3 returns null.
		return (Shape) listShapes.get(option - 1);
	}

	public static Color menuColor() {
		int option;
		// The loop below only accepts 0 to 9, so the switch always replaces this white default.
		Color c = new Color(255, 255, 255);
		do {
			System.out.println("Introduce shape\u00b4s padding color:");
			System.out.println("\t 0: red");
			System.out.println("\t 1: blue");
			System.out.println("\t 2: green");
			System.out.println("\t 3: yellow");
			System.out.println("\t 4: pink");
			System.out.println("\t 5: white");
			System.out.println("\t 6: black");
			System.out.println("\t 7: orange");
			System.out.println("\t 8: magenta");
			System.out.println("\t 9: cyan");
			System.out.println("Select an option [0-9]:");

			option = readInt();
		} while ((option < 0) || (option > 9));
		switch (option) {
		case 0:
			c = Color.red;
			break;
		case 1:
			c = Color.blue;
			break;
		case 2:
			c = Color.green;
			break;
		case 3:
			c = Color.yellow;
			break;
		case 4:
			c = Color.pink;
			break;
		case 5:
			c = Color.white;
			break;
		case 6:
			c = Color.black;
			break;
		case 7:
			c = Color.orange;
			break;
		case 8:
			c = Color.magenta;
			break;
		case 9:
			c = Color.cyan;
			break;
		}

		return c;
	}

	public static Map introducDatasRec(int shape) {
		System.out.println("Introduce x:");
		int x = readInt();
		System.out.println("Introduce y:");
		int y = readInt();
		System.out.println("Introduce width:");
		int width = readInt();
		System.out.println("Introduce height:");
		int height = readInt();
		Color color = principal.menuColor();
		// Numbers are boxed as Integer because the raw Map holds objects; "shape" carries the type
		// code chosen by createNewShape.
		Map data = new HashMap();
		data.put("shape", new Integer(shape));
		data.put("x", new Integer(x));
		data.put("y", new Integer(y));
		data.put("width", new Integer(width));
		data.put("height", new Integer(height));
		data.put("color", color);
		return data;
	}

	public static Map introducDatasCir(int shape) {
		System.out.println("Introduce x:");
		int x = readInt();
		System.out.println("Introduce y:");
		int y = readInt();
		System.out.println("Introduce radius:");
		int radius = readInt();
		Color color = principal.menuColor();
		Map data = new HashMap();
		data.put("shape", new Integer(shape));
		data.put("x", new Integer(x));
		data.put("y", new Integer(y));
		data.put("radius", new Integer(radius));
		data.put("color", color);
		return data;
	}

	public static Map introducDatasTri(int shape) {
		System.out.println("Introduce x:");
		int x = readInt();
		System.out.println("Introduce y:");
		int y = readInt();
		System.out.println("Introduce Triangle`s side:");
		int side = readInt();
		Color color = principal.menuColor();
		Map data = new HashMap();
		data.put("shape", new Integer(shape));
		data.put("x", new Integer(x));
		data.put("y", new Integer(y));
		data.put("side", new Integer(side));
		data.put("color", color);
		return data;
	}

	public static void createNewShape(int shapes) {
		new Controller().getShapeTypes();
		// shape type codes: 0 rectangle, 1 circle, 2 triangle
		switch (shapes) {
		// Menu answers 1, 2 and 3 are turned into codes 0, 1 and 2, which assumes the insert menu
		// lists rectangle, circle and triangle in that order. For example, answer 2 calls
		// introducDatasCir(1).
		case 1:
			System.out.println("Making rectangle...");
			Controller.createShape(principal.introducDatasRec(0));
			break;
		case 2:
			System.out.println("Making circle...");
			Controller.createShape(principal.introducDatasCir(1));
			break;
		case 3:
			System.out.println("Making triangle...");
			Controller.createShape(principal.introducDatasTri(2));
			break;
		}
	}

	public static Point newPoint(String shape) {
		System.out.println("Introduce x\u00b4s value for " + shape + "\u00b4s new point?");
		int x = readInt();
		System.out.println("Introduce y\u00b4s value for " + shape + "\u00b4s new point?");
		int y = readInt();
		// Only x and y are set; the point is later passed to Controller.move.
		Point p = new Point();
		p.setX(x);
		p.setY(y);
		return p;
	}

	public static void mainCanvas() {
		// The returned panel is not kept; main calls this once, before the menu loop starts.
		PanelPrincipal.getInstance();
	}

	/**
	 * Uses the same codes as createNewShape (0 rectangle, 1 circle, 2 triangle), and the map holds
	 * only the sizes for that code. Any other code returns an empty map.
	 */
	public static Map newScaleData(int shape) {
		Map data = new HashMap();
		switch (shape) {
		case 0:
			System.out.println("Introduce a new width");
			int width = readInt();
			System.out.println("Introduce a new height");
			int height = readInt();
			data.put("width", new Integer(width));
			data.put("height", new Integer(height));
			break;
		case 1:
			System.out.println("Introduce a new radius");
			int radius = readInt();
			data.put("radius", new Integer(radius));
			break;
		case 2:
			System.out.println("Introduce a new side");
			int side = readInt();
			data.put("side", new Integer(side));
			break;
		}
		return data;
	}



    public static void main(String[] args) {
        int opcion;

		in = new BufferedReader(new InputStreamReader(System.in));
		log.setMessage("Starting the application....");
		log.writeLog();
		principal.mainCanvas();

		Controller ctrl = new Controller();

		do {
			// With shapes present, the full menu repeats until the answer is 1 to 5. With an empty
			// list only Insert and Salir are offered, and Salir (2) is turned into 5 so the loop
			// ends. Any other number is passed through unchanged: 3 opens the move menu, which
			// then offers only "salir", and 7 matches no case, so the menu is shown again.
			if (ctrl.getListShapes().size() != 0) {
				do {
					opcion = principal.principalMenu();
				} while((opcion <= 0) || (opcion > 5));
			}
			else {
				System.out.println("Actions...");
				System.out.println("\t 1.Insert");
				System.out.println("\t 2.Salir");
				System.out.println("Select an option [1-2]:");
				opcion = readInt();
				if (opcion == 2)
					opcion = 5;
			}
            switch (opcion) {
			case 1:
				principal.createNewShape(principal.menuInsert());
				break;
			case 2: {
				// A null means the user picked the leave entry, so nothing is deleted.
				Shape shape = principal.menu("What shape do you wish delete?");
				if (shape != null)
					ctrl.delete(shape);
			}
				break;
			case 3: {
				Shape shape = principal.menu("What shape do you wish move?");
				if (shape != null) {
					// If the shape is none of the three classes below, move receives this blank
					// point.
					Point p = new Point();
					// Compares the exact runtime class name, so a subclass of Rectangle would not
					// match this branch.
					if (shape.getClass().getName().equals("ShapesPackage.Rectangle")) {
						System.out.println("you are moving a rectangle with id " + shape.getId() + " and point with " + " x:" + shape.getPoint().getX() + " and y:" + shape.getPoint().getY());
						p = principal.newPoint("rectangle");
					} else if (shape.getClass().getName().equals("ShapesPackage.Circle")) {
						System.out.println("you are moving a circle with id " + shape.getId() + " and point with " + " x:" + shape.getPoint().getX() + " and y:" + shape.getPoint().getY());
						p = principal.newPoint("circle");
					} else if (shape.getClass().getName().equals("ShapesPackage.Triangle")) {
						// The cast is only needed to print the side, which Shape does not expose.
						Triangle test = (Triangle) shape;
						System.out.println("you are moving a Triangle with id " + shape.getId() + " and point with " + " x:" + shape.getPoint().getX() + " and y:" + shape.getPoint().getY() + " and side: " + test.getSide());
						p = principal.newPoint("triangle");
					}
					ctrl.move(shape, p);
				}
            }
				break;
			case 4: {
				Shape shape = principal.menu("What shape do you wish scale?");
				int option;
				if (shape != null) {
					if (shape.getClass().getName().equals("ShapesPackage.Rectangle")) {
						// Each branch sets the code that newScaleData expects for that shape, then
						// casts the shape so it can print its current sizes before asking for new
						// ones.
						option = 0;
						Rectangle aux = (Rectangle) shape;
						System.out.println("you are scaling a rectangle with id " + aux.getId() + " with width:" + aux.getWidth() + " and height:" + aux.getHeight());
						ctrl.scale(aux, principal.newScaleData(option));
					} else if (shape.getClass().getName().equals("ShapesPackage.Circle")) {
						option = 1;
						Circle aux = (Circle) shape;
						System.out.println("you are scale a circle with id " + aux.getId() + " with radius:" + aux.getRadius());
						ctrl.scale(aux, principal.newScaleData(option));
					} else if (shape.getClass().getName().equals("ShapesPackage.Triangle")) {
						option = 2;
						Triangle aux = (Triangle) shape;
						System.out.println("you are scale a triangle with id " + aux.getId() + " with side:" + aux.getSide());
						ctrl.scale(aux, principal.newScaleData(option));
					}

				}
			}
				break;
            }
		}while (opcion != 5);
		log.setMessage("Application is finishing....");
		log.writeLog();
		// The log is closed last, after the closing message has been written; no further writeLog
		// may follow.
		log.closeLog();
		System.out.println("Application is finishing....");
	}
}
