package utils;

import ShapesPackage.Circle;
import ShapesPackage.Point;
import ShapesPackage.Rectangle;
import ShapesPackage.Shape;
import ShapesPackage.Triangle;

import java.awt.Color;

public class utils {

	/**
	 * A new shape with the same id, colour and sizes and a point of its own, so it keeps the state
	 * of this moment when the shape moves or scales.
	 */
	public static Shape copyShape(Shape shape) {
		Point point = new Point();
		point.setX(shape.getPoint().getX());
		point.setY(shape.getPoint().getY());
		if (shape instanceof Rectangle)
			return new Rectangle(shape.getId(), point, shape.getColor(), ((Rectangle) shape).getWidth(), ((Rectangle) shape).getHeight());
		if (shape instanceof Circle)
			return new Circle(shape.getId(), point, shape.getColor(), ((Circle) shape).getRadius());
		return new Triangle(shape.getId(), point, shape.getColor(), ((Triangle) shape).getSide());
	}

	public static String datasShow(Shape shape) {
		String datas = "id:" + shape.getId() + " x:" + shape.getPoint().getX() + " y:" + shape.getPoint().getY();
		if (shape instanceof Rectangle)
			datas += " width:" + ((Rectangle) shape).getWidth() + " height:" + ((Rectangle) shape).getHeight();
		else if (shape instanceof Circle)
			datas += " radius:" + ((Circle) shape).getRadius();
		else if (shape instanceof Triangle)
			datas += " side:" + ((Triangle) shape).getSide();
		Color color = shape.getColor();
		return datas + " color:" + color.getRed() + "," + color.getGreen() + "," + color.getBlue();
	}
}
