/*
 * Serializable text value whose equality, hash and ordering all follow its information string.
 */
package velbeRio.Text;

import java.io.Serializable;
import java.util.Comparator;

public class Data implements Serializable, Comparator {
    private static final long serialVersionUID = 1L;

	private String information;

    public Data(String information) {
        this.information = information;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return information;
    }

    /**
     * Checks whether input object is equal to this data.
     */
    public boolean equals(Object data) {
    	// A null or non-Data argument gives false.
    	return data instanceof Data && this.information.equals(((Data)data).getInformation());
    }

    public int hashCode() {
        // Consistent with equals: equal information strings give equal hashes.
        return this.information.hashCode();
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
    
    // Compare two Objects
    public int compare(Object o1, Object o2)
    {
        // Non-Data objects sort after Data. A non-Data first argument gives 1, otherwise a
        // non-Data second argument gives -1, so two non-Data objects give 1.
        if (!(o1 instanceof Data))
        {
            return 1;
        }
        if (!(o2 instanceof Data))
        {
            return -1;
        }
        if (o1 == o2)
        {
            return 0;
        }
        Data data1 = (Data) o1;
        Data data2 = (Data) o2;
        // Lexicographic string order, e.g. "abc" against "abd" gives a negative result.
        return data1.getInformation().compareTo(data2.getInformation());
    }
}
