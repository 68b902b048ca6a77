package q.rorbin.verticaltablayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int indicator_color = 0x7f030099;
    public static final int indicator_corners = 0x7f03009a;
    public static final int indicator_gravity = 0x7f03009b;
    public static final int indicator_width = 0x7f03009c;
    public static final int tab_height = 0x7f030124;
    public static final int tab_margin = 0x7f030125;
    public static final int tab_mode = 0x7f030126;

    private attr() {
    }
  }

  public static final class color {
    public static final int colorAccent = 0x7f050031;
    public static final int colorPrimary = 0x7f050032;
    public static final int colorPrimaryDark = 0x7f050033;

    private color() {
    }
  }

  public static final class drawable {
    public static final int man_01_none = 0x7f07006e;
    public static final int man_01_pressed = 0x7f07006f;
    public static final int man_02_none = 0x7f070070;
    public static final int man_02_pressed = 0x7f070071;
    public static final int man_03_none = 0x7f070072;
    public static final int man_03_pressed = 0x7f070073;
    public static final int man_04_none = 0x7f070074;
    public static final int man_04_pressed = 0x7f070075;

    private drawable() {
    }
  }

  public static final class id {
    public static final int fill = 0x7f0800dc;
    public static final int fixed = 0x7f0800e3;
    public static final int left = 0x7f08011c;
    public static final int right = 0x7f08019f;
    public static final int scrollable = 0x7f0801ac;

    private id() {
    }
  }

  public static final class layout {
    public static final int item_qtabview = 0x7f0a0037;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f0c002d;

    private string() {
    }
  }

  public static final class styleable {
    public static final int VerticalTabLayout_indicator_color = 0x00000000;
    public static final int VerticalTabLayout_indicator_corners = 0x00000001;
    public static final int VerticalTabLayout_indicator_gravity = 0x00000002;
    public static final int VerticalTabLayout_indicator_width = 0x00000003;
    public static final int VerticalTabLayout_tab_height = 0x00000004;
    public static final int VerticalTabLayout_tab_margin = 0x00000005;
    public static final int VerticalTabLayout_tab_mode = 0x00000006;
    public static final int[] VerticalTabLayout = {
      0x7f030099, 0x7f03009a, 0x7f03009b, 0x7f03009c, 0x7f030124, 
      0x7f030125, 0x7f030126
    };

    private styleable() {
    }
  }
}
