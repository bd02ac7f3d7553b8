/*
 * Drives main with scripted stdin and checks the printed callbacks and a few pixels of the saved
 * image.
 */
package top.solvazo.combine.widget.ui

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import top.solvazo.combine.paint.Colors

class ExampleTest {
    @Test
    fun slidersFollowThePointer() {
        val out = ByteArrayOutputStream()
        // Move 400 5 lies outside the 200-wide screen, so its effect depends on the capture that
        // the first Press set.
        System.setIn("Press 50 5\nMove 400 5\nRelease 400 5\nMove 10 20\nPress 195 20\nCancel 195 20\n".byteInputStream())
        System.setOut(PrintStream(out))
        main()
        assertEquals("volume 0.25\nvolume 1.0\nsound BUTTON_PRESS 1.0\ndistance 15\n", out.toString())
        val image = ImageIO.read(File("target/screen.png"))
        val pixels = listOf(image.getRGB(199, 8), image.getRGB(184, 24), image.getRGB(185, 24))
        assertEquals(listOf(Colors.BLACK, Colors.BLACK, Colors.WHITE), pixels)
    }
}
