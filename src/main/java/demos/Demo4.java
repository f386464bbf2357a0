/*
 * Creates a green triangle with side 60 at (250,150), moves it to (300,200), then scales its side
 * to 90. The new shape is found as the last element of the live list that Shapes keeps.
 */
package demos;

import ShapesPackage.Point;
import ShapesPackage.Shape;

import controller.Controller;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Demo;

/**
 * Inserts a triangle, moves it and scales it.
 */
public class Demo4 implements Demo {

	public void run() {
		execute();
	}

	public void execute() {
		Controller ctrl = new Controller();
		List listShapes = ctrl.getListShapes();

		Map data = new HashMap();
		data.put("shape", new Integer(2));
		data.put("x", new Integer(250));
		data.put("y", new Integer(150));
		data.put("side", new Integer(60));
		data.put("color", Color.green);
		Controller.createShape(data);
		// listShapes is the live list and insert appends to it, so its last element is the
		// triangle that was just created.
		Shape triangle = (Shape) listShapes.get(listShapes.size() - 1);

		Point p = new Point();
		p.setX(300);
		p.setY(200);
		ctrl.move(triangle, p);

		data = new HashMap();
		// Triangle.scaleShape reads only "side", so the map needs no other key.
		data.put("side", new Integer(90));
		ctrl.scale(triangle, data);
	}
}
