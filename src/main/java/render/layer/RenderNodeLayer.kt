/*
 * Wraps one platform RenderNode as a LayerScope for Compose drawing. Transform, alpha, elevation
 * and shadow properties are kept in Kotlin fields and written to the node as soon as they are set.
 * Clip, outline and compositing state are worked out from several fields together, and the node is
 * updated only when the result changes. drawInto records content by pointing this layer's
 * CanvasHolder and CanvasDrawScope at the node's recording canvas while the block runs, and draw
 * replays that recording into a parent display-list canvas. setPosition sets the bounds and keeps
 * a centered pivot in step with the size.
 */
package render.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of [LayerScope] backed by a RenderNode.
 */
class RenderNodeLayer(
    view: View,
    private val layerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val drawScope: CanvasDrawScope = CanvasDrawScope()
) : LayerScope {
    private var clip: Boolean = false
    /**
     * One node per layer, created in the constructor; every property setter below writes through
     * to it, and the node's state, not the Kotlin fields, is what gets drawn.
     */
    private val renderNode = RenderNode.create("Compose", view)

    override var compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
        set(value) {
            field = value
            // The field is assigned before this call because requiresLayer reads
            // compositingStrategy; in the opposite order the previous strategy would be applied to
            // the node.
            updateLayerType()
        }

    // Clip flags last applied to the render node
    private var clipToBounds: Boolean = false
    private var clipToOutline: Boolean = false
    /**
     * True only after setOutline receives a non-null outline; it decides whether clipping follows
     * the outline or the bounds.
     */
    private var hasOutline: Boolean = false

    private var layerPaint: Paint? = null
    private var matrixCache: Matrix? = null

    override val blendMode: BlendMode = BlendMode.SrcOver

    override val colorFilter: ColorFilter? = null

    // Render effects are not supported by this layer
    override var renderEffect: RenderEffect?
        get() = null
        set(value) {}

    /**
     * This setter and the transform setters below store the value and pass it to the node
     * unchanged, with no range check, so a value such as alpha 1.5 reaches the node as given.
     */
    override var alpha: Float = 1f
        set(value) {
            field = value
            renderNode.setAlpha(value)
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            renderNode.setTranslationY(value)
        }

    override var scaleX: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleX(value)
        }

    override var scaleY: Float = 1f
        set(value) {
            field = value
            renderNode.setScaleY(value)
        }

    override val matrix: Matrix
        get() {
            // The Matrix is created on first read and then reused, and getMatrix overwrites it on
            // every read, so a caller that keeps the returned object sees it change on the next
            // read and must copy it to hold a snapshot.
            val cached = matrixCache ?: Matrix().also { matrixCache = it }
            renderNode.getMatrix(cached)
            return cached
        }

    override val isValid: Boolean
        get() = renderNode.isValid

    // The render node receives the negated distance
    override var cameraDistance: Float = 8f
        set(value) {
            // The field keeps the positive value, so reading cameraDistance returns what was set,
            // for example 8, while the node holds -8.
            field = value; renderNode.setCameraDistance(-value)
        }

    override var rotationX: Float = 0f
        set(value) {
            field = value; renderNode.setRotationX(value)
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value; renderNode.setRotationY(value)
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value; renderNode.setRotation(value)
        }

    override var translationX: Float = 0f
        set(value) {
            field = value; renderNode.setTranslationX(value)
        }

    override var elevation: Float = 0f
        set(value) {
            field = value; renderNode.setElevation(value)
        }

    override var ambientShadowColor: Color = Color.Black
        set(value) {
            // Below API 28 the whole assignment is ignored, field included, so reading
            // ambientShadowColor back still returns the earlier value, Black by default.
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                Api28Impl.setAmbientShadowColor(renderNode, value.toArgb())
            }
        }

    /**
     * Same rule as ambientShadowColor: below API 28 the value is neither stored nor applied.
     */
    override var spotShadowColor: Color = Color.Black
        set(value) {
            if (Build.VERSION.SDK_INT >= 28) {
                field = value
                Api28Impl.setSpotShadowColor(renderNode, value.toArgb())
            }
        }

    /**
     * Becomes true only when pivotOffset is assigned an unspecified value; the initial
     * Offset.Unspecified does not run the setter, so this stays false until pivotOffset is set.
     */
    private var usePivotCenter = false
    /**
     * Last size passed to setPosition, IntSize.Zero until then; it gives the centered pivot and
     * the recording size used by drawInto.
     */
    private var size: IntSize = IntSize.Zero
    override var pivotOffset: Offset = Offset.Unspecified
        set(value) {
            field = value
            // An unspecified offset centers the pivot on the current size, so 200x101 gives (100,
            // 50.5). A specified offset is applied as given and does not follow later size
            // changes.
            if (value.isUnspecified) {
                usePivotCenter = true
                renderNode.setPivotX(size.width / 2f)
                renderNode.setPivotY(size.height / 2f)
            } else {
                usePivotCenter = false
                renderNode.setPivotX(value.x)
                renderNode.setPivotY(value.y)
            }
        }

    init {
        // The first layer created passes each render node property through its setter once
        if (firstInstance.getAndSet(false)) {
            // Each call writes back the value just read, so these properties keep their values,
            // while clipToBounds is forced to false and the bounds become an empty rectangle at
            // (0, 0).
            renderNode.setScaleX(renderNode.scaleX)
            renderNode.setScaleY(renderNode.scaleY)
            renderNode.setTranslationX(renderNode.translationX)
            renderNode.setTranslationY(renderNode.translationY)
            renderNode.setElevation(renderNode.elevation)
            renderNode.setRotation(renderNode.rotation)
            renderNode.setRotationX(renderNode.rotationX)
            renderNode.setRotationY(renderNode.rotationY)
            renderNode.setCameraDistance(renderNode.cameraDistance)
            renderNode.setPivotX(renderNode.pivotX)
            renderNode.setPivotY(renderNode.pivotY)
            renderNode.setClipToOutline(renderNode.clipToOutline)
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.alpha)
            renderNode.isValid
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            applyShadowColors(renderNode)
            // The display list is discarded and the layer type reset to none before the
            // per-instance setup below runs.
            discardRenderNode()
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }

        if (crashOnInit) {
            throw NoClassDefFoundError()
        }

        // The tracked clip state starts as false, so the render node is set to match it
        renderNode.setClipToBounds(false)
        // Auto is applied directly rather than through updateLayerType; the result is the same,
        // because the strategy is still Auto and blendMode and colorFilter never force a layer.
        applyCompositingStrategy(CompositingStrategy.Auto)
    }

    // Clips to the outline when one is set, otherwise to the bounds
    private fun updateClipState() {
        // With clip off both flags are false; with clip on, an outline selects outline clipping
        // and no outline selects bounds clipping, so the two are never on together.
        val shouldClipBounds = hasClip() && !hasOutline
        val shouldClipOutline = hasClip() && hasOutline
        // The node is updated only when a flag changes, so the tracked fields must always match
        // what was last sent; for this reason init sets the node's clipToBounds to false, matching
        // the field.
        if (shouldClipBounds != clipToBounds) {
            clipToBounds = shouldClipBounds
            renderNode.setClipToBounds(shouldClipBounds)
        }

        if (shouldClipOutline != clipToOutline) {
            clipToOutline = shouldClipOutline
            renderNode.setClipToOutline(shouldClipOutline)
        }
    }

    /**
     * Offscreen uses a hardware layer. ModulateAlpha and Auto use no layer and differ only in
     * hasOverlappingRendering. Setting it false for ModulateAlpha lets the platform apply alpha to
     * each drawing operation instead of through an offscreen buffer.
     */
    private fun applyCompositingStrategy(strategy: CompositingStrategy) {
        if (strategy == CompositingStrategy.Offscreen) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (strategy == CompositingStrategy.ModulateAlpha) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    /**
     * An offscreen layer is needed for the [CompositingStrategy.Offscreen] strategy,
     * a blend mode other than [BlendMode.SrcOver] or a color filter.
     */
    private fun requiresLayer(): Boolean = when {
        // Because blendMode is fixed at SrcOver and colorFilter at null in this class, the result
        // is true only for the Offscreen strategy.
        compositingStrategy == CompositingStrategy.Offscreen -> true
        blendMode != BlendMode.SrcOver -> true
        colorFilter != null -> true
        else -> false
    }

    /**
     * Applies the offscreen strategy when a layer is required, otherwise the
     * current [CompositingStrategy].
     */
    private fun updateLayerType() {
        if (requiresLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    private fun applyShadowColors(node: RenderNode) {
        if (Build.VERSION.SDK_INT >= 28) {
            // Reads each shadow color from the node and writes it back unchanged; it is called
            // only from the first-instance pass in init.
            Api28Impl.setAmbientShadowColor(node, Api28Impl.getAmbientShadowColor(node))
            Api28Impl.setSpotShadowColor(node, Api28Impl.getSpotShadowColor(node))
        }
    }

    override fun setPosition(
        left: Int,
        top: Int,
        size: IntSize
    ) {
        // Bounds are stored as edges, so left 10, top 20 and size 100x50 give (10, 20, 110, 70).
        val right = left + size.width
        val bottom = top + size.height
        renderNode.setLeftTopRightBottom(left, top, right, bottom)
        // The pivot is recomputed only when the size changes and the pivot is centered, so moving
        // a layer without resizing it costs a single bounds call.
        if (this.size != size) {
            if (usePivotCenter) {
                renderNode.setPivotX(size.width / 2f)
                renderNode.setPivotY(size.height / 2f)
            }
            this.size = size
        }
    }

    override fun drawInto(
        density: Density,
        layoutDirection: LayoutDirection,
        graphicsLayer: GraphicsLayer?,
        block: DrawScope.() -> Unit
    ) {
        val size = size
        // start opens a recording of the current size; a layer never passed to setPosition records
        // at 0x0.
        val canvas: DisplayListCanvas =
            renderNode.start(size.width, size.height)
        try {
            val frameworkCanvas = canvasHolder.androidCanvas
            // The holder's previous canvas and the scope's previous context values are saved here,
            // so whatever they pointed at before this call can be put back afterwards.
            val previousCanvas = frameworkCanvas.internalCanvas
            frameworkCanvas.internalCanvas = canvas
            val previousDrawParams = drawScope.drawContext
            val previousDensity = previousDrawParams.density
            val previousLayoutDirection = previousDrawParams.layoutDirection
            val previousCanvasDrawScope = previousDrawParams.graphicsLayer
            val previousDrawCanvas = previousDrawParams.canvas
            val previousSize = previousDrawParams.size
            previousDrawParams.density = density
            previousDrawParams.layoutDirection = layoutDirection
            previousDrawParams.graphicsLayer = graphicsLayer
            previousDrawParams.canvas = frameworkCanvas
            previousDrawParams.size = size.toSize()
            // save and restore keep any transform or clip made by the block from lasting past this
            // call.
            frameworkCanvas.save()
            try {
                block(drawScope)
            } finally {
                // Runs even when the block throws, so the draw context holds its earlier values
                // again before the exception leaves.
                frameworkCanvas.restore()
                previousDrawParams.density = previousDensity
                previousDrawParams.layoutDirection = previousLayoutDirection
                previousDrawParams.graphicsLayer = previousCanvasDrawScope
                previousDrawParams.canvas = previousDrawCanvas
                previousDrawParams.size = previousSize
            }
            canvasHolder.androidCanvas.internalCanvas = previousCanvas
        } finally {
            // end runs in a finally block, so the recording is closed even if drawing fails.
            renderNode.end(canvas)
        }
        // Reached only when recording finished without an exception, and it marks the new
        // recording as not yet drawn.
        setRecordingDrawn(false)
    }

    /**
     * Clears what drawInto recorded; used by release and by the first-instance pass in init.
     */
    fun discardRenderNode() {
        DisplayListHelper.discardDisplayList(renderNode)
    }

    override fun setRecordingDrawn(recordingDrawn: Boolean) {
        // Tracks whether the recording has been invalidated
        this.drawn = recordingDrawn
    }

    private var drawn = true

    override fun hasClip() = clip
    override fun setClip(value: Boolean) {
        clip = value
        updateClipState()
    }

    /**
     * The outline reaches the node first and the clip is recomputed after; passing null returns an
     * active clip to the bounds.
     */
    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipState()
    }

    /**
     * Only the recording is discarded; the node's properties and this object's fields stay as they
     * were.
     */
    override fun release() {
        discardRenderNode()
    }

    /**
     * Draws the render node into the given canvas
     */
    override fun draw(canvas: Canvas) {
        (canvas.nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * State here is shared by every layer in the process, not kept per instance.
     */
    companion object Defaults {
        private var crashOnInit = false
        /**
         * getAndSet(false) is atomic, so it returns true to exactly one constructor call, even
         * when layers are created on several threads at once.
         */
        private val firstInstance = AtomicBoolean(true)
    }
}
