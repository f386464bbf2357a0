/*
 * Serializable wrapper around one string; its equality, hash code and comparator ordering all
 * depend only on that text.
 */
package VelbeRio.Text;

import java.io.Serializable;
import java.util.Comparator;

public class Data implements Serializable, Comparator
{
	private static final long serialVersionUID = 1L;

	
	private String information;

	public Data(String information) {
		this.information = information;
	}

	public String toString() {
		return this.information;
	}
	
	/**
	 * Checks for the equivalence of two Data objects.
	 */
	public boolean equals(Object other) {
		return other instanceof Data && this.information.equals(((Data)other).getInformation());
	}
	
	/**
	 * Calculates the hashCode of this Data object.
	 */
	public int hashCode() {
		
		return this.information.hashCode();
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// A non-Data first argument sorts after everything, even when the second argument is also
		// non-Data.
		if (!(o1 instanceof Data)) {
			return 1;
		}
		
		if (!(o2 instanceof Data)) {
			return -1;
		}
		
		// The same reference returns 0 without reading the text.
		if (o1 == o2) {
			return 0;
		}
		
		Data data1 = (Data)o1;
		Data data2 = (Data)o2;
		
		// Uses String order on the text; for example, "apple" against "banana" gives a negative
		// value.
		return data1.getInformation().compareTo(data2.getInformation());
		
	}
}
