public class Mark2 {

    // Draws tile c at (Paix, Paiy)
    //     c   : tile code
    //     mode: passed through to the drawing routine


    public static void ShowPai(int c, int mode) {
        if (c != '-') {
            // Code ranges pick the tile sheet: below 'A' is sheet 0, below 'a' sheet 1, below 'm'
            // sheet 2, and the rest sheet 3. The offset is from '1', 'A' or 'a'.
            if (c < 'A') {
                Jan20.DispPaiX(0, c - '1', DrawingView.Paix, DrawingView.Paiy, 1, mode);
            } else if (c < 'a') {
                Jan20.DispPaiX(1, c - 'A', DrawingView.Paix, DrawingView.Paiy, 1, mode);
            } else if (c < 'm') {
                Jan20.DispPaiX(2, c - 'a', DrawingView.Paix, DrawingView.Paiy, 1, mode);
            } else if (c < 'x') {
                Jan20.DispPaiX(3, c - 'm', DrawingView.Paix, DrawingView.Paiy, 1, mode);
            } else {
                // Codes from 'x' use sheet 3 after the four 'm' to 'p' entries, so 'x' maps to 4.
                Jan20.DispPaiX(3, (c - 'x') + 4, DrawingView.Paix, DrawingView.Paiy, 1, mode);
            }
        }
    }
}
