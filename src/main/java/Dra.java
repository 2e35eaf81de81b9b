/**
 * Static shared state: two five-slot int arrays and CDra.
 */
public class Dra {
	public static int OPai[] = new int[5];
	public static int UPai[] = new int[5];
	public static int CDra;
}
