/*
 * Checks Controller's drawing rules without a host: building a shape from the map principal makes,
 * scaling each kind of shape, and the snapshot utils.copyShape takes. create fills the map with
 * the shape code, x 10, y 20, the size pairs and the colour, then calls the static createShape. It
 * takes the last shape in the controller's list as the new one.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ShapesPackage.Circle;
import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Triangle;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import utils.utils;

/** The rules the drawing jobs rest on, without a host. */
class ControllerTest {

	/** The map principal builds for shape code 0, 1 or 2. */
	static Shape create(int code, Color color, Object... sizes) {
		Map data = new HashMap();
		data.put("shape", code);
		data.put("x", 10);
		data.put("y", 20);
		// sizes holds name/value pairs: ("width", 30, "height", 40) puts width 30 and height 40.
		// An odd count would throw on sizes[i + 1].
		for (int i = 0; i < sizes.length; i += 2)
			data.put(sizes[i], sizes[i + 1]);
		data.put("color", color);
		Controller.createShape(data);
		List shapes = new Controller().getListShapes();
		// The newest shape is taken to be the last one, since each test creates its shapes one by
		// one on this thread.
		return (Shape) shapes.get(shapes.size() - 1);
	}

	@Test
	void createShapeMakesTheShapeOfItsCodeInItsColour() {
		Rectangle rectangle = (Rectangle) create(0, Color.red, "width", 30, "height", 40);
		Circle circle = (Circle) create(1, Color.blue, "radius", 5);
		Triangle triangle = (Triangle) create(2, Color.green, "side", 7);
		assertEquals(Color.red, rectangle.getColor());
		assertEquals(Color.blue, circle.getColor());
		assertEquals(Color.green, triangle.getColor());
		assertEquals(10, triangle.getPoint().getX());
		assertEquals(20, triangle.getPoint().getY());
		assertEquals(30, rectangle.getWidth());
		assertEquals(40, rectangle.getHeight());
		assertEquals(5, circle.getRadius());
		assertEquals(7, triangle.getSide());
	}

	@Test
	void scaleReadsTheSizesOfEachShape() {
		Rectangle rectangle = (Rectangle) create(0, Color.red, "width", 30, "height", 40);
		Circle circle = (Circle) create(1, Color.blue, "radius", 5);
		Triangle triangle = (Triangle) create(2, Color.green, "side", 7);
		Controller controller = new Controller();
		// Each kind reads only its own keys: width and height for the rectangle, radius for the
		// circle, side for the triangle.
		controller.scale(rectangle, Map.of("width", 3, "height", 4));
		controller.scale(circle, Map.of("radius", 50));
		controller.scale(triangle, Map.of("side", 70));
		assertEquals(3, rectangle.getWidth());
		assertEquals(4, rectangle.getHeight());
		assertEquals(50, circle.getRadius());
		assertEquals(70, triangle.getSide());
	}

	@Test
	void copyShapeKeepsTheStateBeforeAMoveOrAScale() {
		Rectangle rectangle = (Rectangle) create(0, Color.red, "width", 30, "height", 40);
		Rectangle copy = (Rectangle) utils.copyShape(rectangle);
		// The point sets only x to 99. The copy's point stays at x 10 because copyShape gave the
		// copy a point of its own.
		Point point = new Point();
		point.setX(99);
		new Controller().move(rectangle, point);
		new Controller().scale(rectangle, Map.of("width", 3, "height", 4));
		// The copy keeps the id, the red colour, x 10 and width 30, while the original now has x
		// 99 and width 3.
		assertEquals(rectangle.getId(), copy.getId());
		assertEquals(Color.red, copy.getColor());
		assertEquals(10, copy.getPoint().getX());
		assertEquals(30, copy.getWidth());
		assertEquals(99, rectangle.getPoint().getX());
	}
}
