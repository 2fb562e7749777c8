/*
 * Makes SparseArray serializable by writing its entries as one Object[] of {key, value} pairs and
 * rebuilding them on read; the values must themselves be serializable.
 */
package taldalor.utility;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableSparseArray<E> extends SparseArray<E>  implements Serializable {
	
	private static final long serialVersionUID = 824056059663678000L;

	public SerializableSparseArray( int capacity) {
		super(capacity);
	}
	
	public SerializableSparseArray() {
	}

	private void writeObject(ObjectOutputStream stream)
	        throws IOException {
	    int itemCount = this.size();

	    // Each pair goes to data[i], so the reverse loop still stores keys in ascending order.
	    Object[] data = new Object[itemCount];
	    for (int i = itemCount - 1; i >= 0; i--) {
	        Object[] itemData = new Object[2];
	        itemData[0] = this.keyAt(i);
	        itemData[1] = this.valueAt(i);
	        data[i] = itemData;
	    }

	    stream.writeObject(data);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream stream)
	        throws IOException, ClassNotFoundException {

	    Object[] data = (Object[]) stream.readObject();

	    // SparseArray is not Serializable, so its no-arg constructor runs first and leaves the
	    // array empty; append falls back to put when a key is not larger than the last one, so
	    // reading in reverse still yields a sorted array.
	    for (int i = data.length - 1; i >= 0; i--) {
	        Object[] item = (Object[]) data[i];
	        this.append((Integer) item[0], (E) item[1]);
	    }
	}
}
