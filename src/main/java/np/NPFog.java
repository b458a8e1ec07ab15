/*
 * d XORs its input with every EM entry, so applying d twice restores it.
 */
package np;

public class NPFog {

    static int[] EM = {0, 264424, 2423433, 6230021, 1680236, 44639, 22798, 43554};


    public static int d(int i) {
        int size = EM.length;
        for (int j = size - 1; j >= 0; j--) {
            i ^= EM[j];
        }
        return i;
    }
}
