package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SalatyTest {

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start(50);
    }

    @Test
    public void firstRunSetupReachesTheMainList() throws Exception {
        List main = Host.setup(28, 0, 0, 1);
        assertEquals("Saudi - Mecca", main.getTitle());
        assertEquals(6, main.size());
        for (int i = 0; i < 6; i++) System.out.println(main.getString(i));
        for (int i = 1; i <= 12; i++) System.out.println(i + "=" + Host.record("prayer14", i));
    }
}
