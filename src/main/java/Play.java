/**
 * Static per-seat player arrays for four seats; Jan6.IniPai resets all of them except Kaze.
 */
public class Play {

    // Player data

    public static String Name[] = new String[4];
    public static int Point[] = new int[4];
    public static int OPoint[][] = new int[4][6];
    public static int Count[] = new int[4];
    public static int Seat[] = new int[4];
    public static int Kaze[] = new int[4];

}
