/*
 * Provides a default getTooltipInfo that delegates to the static DefaultImpls helper, which
 * returns null, so an implementer has no tooltip unless it overrides the method.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common;

public interface TooltipHolder {
    default TooltipInfo getTooltipInfo() {
        return DefaultImpls.getTooltipInfo(this);
    }

    public abstract static class DefaultImpls {
        public static TooltipInfo getTooltipInfo(TooltipHolder $this) {
            return null;
        }
    }
}
