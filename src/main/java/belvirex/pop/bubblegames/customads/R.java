package belvirex.pop.bubblegames.customads;

public final class R {
  private R() {
      }

  public static final class attr {
      public static int fullscreenBackgroundColor = 0x7f0300e4;
      public static int fullscreenTextColor = 0x7f0300e5;

      public static int gnt_template_type = 0x7f0300e7;
      public static int outlineColor = 0x7f030181;
      public static int outlineSize = 0x7f030182;

      private attr() {}
  }

  public static final class styleable {
      public static int[] FullscreenAttrs;
      public static int FullscreenAttrs_fullscreenBackgroundColor;
      public static int FullscreenAttrs_fullscreenTextColor;
      public static int[] PopTemplateView;
      public static int[] StrokeTextView;
      public static int[] TemplateView;
      public static int TemplateView_gnt_template_type;
      public static int[] TextViewOutline;
      public static int TextViewOutline_android_shadowColor;
      public static int TextViewOutline_android_shadowDx;
      public static int TextViewOutline_android_shadowDy;
      public static int TextViewOutline_android_shadowRadius;
      public static int TextViewOutline_outlineColor;
      public static int TextViewOutline_outlineSize;

      private styleable() {}

      static {
          FullscreenAttrs_fullscreenBackgroundColor = 0x00000000;

          FullscreenAttrs = new int[] {
                  0x7f0300e4,
                  0x7f0300e5
          };
          PopTemplateView = new int[] {
          };
          StrokeTextView = new int[] {
          };
          TemplateView = new int[] {
                  0x7f0300e7
          };
          TextViewOutline = new int[] {
                  0x01010161,
                  0x01010162,
                  0x01010163,
                  0x01010164,
                  0x7f030181,
                  0x7f030182
          };

          TemplateView_gnt_template_type = 0x00000000;

          TextViewOutline_android_shadowColor = 0x00000000;
          TextViewOutline_android_shadowDx = 0x00000001;
          TextViewOutline_android_shadowDy = 0x00000002;
          TextViewOutline_android_shadowRadius = 0x00000003;
          TextViewOutline_outlineColor = 0x00000004;
          TextViewOutline_outlineSize = 0x00000005;

          FullscreenAttrs_fullscreenTextColor = 0x00000001;
    }
  }
}
