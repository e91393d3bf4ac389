/*
 * Extends TooltipHolder without changing the result: the default getTooltipInfo goes through this
 * DefaultImpls, which forwards to TooltipHolder's helper and so returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.common;

public interface TooltipSource extends TooltipHolder {
    @Override
    default TooltipInfo getTooltipInfo() {
        return DefaultImpls.getTooltipInfo(this);
    }

    public abstract static class DefaultImpls {
        public static TooltipInfo getTooltipInfo(TooltipSource $this) {
            // The TooltipHolder qualifier is required here, because the bare name DefaultImpls
            // means this nested class, and the call would then recurse into itself.
            return TooltipHolder.DefaultImpls.getTooltipInfo($this);
        }
    }
}
