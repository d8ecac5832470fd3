/*
 * Turns a list of cut steps into polygon areas and draggable line segments inside an outer
 * rectangle. setOuterBounds stores the rect and calls layout, which rebuilds areas and lines from
 * the steps every time. The steps are therefore the only lasting state, and moveLine works by
 * changing their fractions and laying out again. areaPath turns one area into a padded, rounded
 * Path; findLine and findArea answer hit tests. The companion's grid builds steps for even grids,
 * and splits picks band shapes for a given number of photos.
 */
package com.syneno.selfiecamera.photographyapp23.features.puzzle

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * A collage layout: the outer rect is cut step by step into convex areas, and each cut leaves a
 * line that can be dragged. Padding insets every area, radian rounds its corners.
 */
open class PuzzleLayout(steps: List<Step>) {
    /** Cuts area [area] across (or down, when [vertical]) by a line from [start] to [end], fractions of its bounds. */
    class Step(@JvmField val area: Int, @JvmField val vertical: Boolean, @JvmField var start: Float, @JvmField var end: Float = start)

    class Info(@JvmField val steps: List<Step>, @JvmField val padding: Float, @JvmField val radian: Float)

    /** The segment a step left, and the size of the area it cut (to turn a drag into a fraction). */
    class Line(@JvmField val step: Step, @JvmField val a: PointF, @JvmField val b: PointF, @JvmField val span: Float)

    /**
     * Each Step is copied, so moveLine changes only this layout's steps and never the caller's or
     * those of another layout built from getInfo.
     */
    val steps: List<Step> = steps.map { Step(it.area, it.vertical, it.start, it.end) }
    /**
     * Holds the polygons in index order; a step's area index refers to this list as it stands
     * after all earlier steps.
     */
    val areas = ArrayList<List<PointF>>()
    val lines = ArrayList<Line>()
    val bounds = RectF()
    var padding = 0f
    var radian = 0f

    fun getAreaCount() = steps.size + 1

    fun getInfo() = Info(steps, padding, radian)

    fun setOuterBounds(r: RectF) {
        bounds.set(r)
        layout()
    }

    fun layout() {
        areas.clear()
        lines.clear()
        val r = bounds
        // An empty rect leaves both lists empty, so findArea then returns -1 and findLine returns
        // null.
        if (r.isEmpty) return
        areas.add(listOf(PointF(r.left, r.top), PointF(r.right, r.top), PointF(r.right, r.bottom), PointF(r.left, r.bottom)))
        for (s in steps) {
            // Fractions are taken of the area's bounding box, not of its edges.
            val box = box(areas[s.area])
            // Example: a vertical step with start and end of 0.5, on a box spanning 0..100 by
            // 0..200, runs from (50, 0) to (50, 200).
            val p = if (s.vertical) PointF(box.left + s.start * box.width(), box.top) else PointF(box.left, box.top + s.start * box.height())
            val q = if (s.vertical) PointF(box.left + s.end * box.width(), box.bottom) else PointF(box.right, box.top + s.end * box.height())
            val first = ArrayList<PointF>()
            val second = ArrayList<PointF>()
            val cut = ArrayList<PointF>()
            val poly = areas[s.area]
            // Vertical cuts keep the left part first, across cuts the top part.
            val sign = if (s.vertical) 1f else -1f
            for (i in poly.indices) {
                val u = poly[i]
                val v = poly[(i + 1) % poly.size]
                // For that cut, corner (0, 0) gives 0 × 0 − 200 × (0 − 50) = 10000, which is
                // positive, so the corner joins first.
                val du = sign * side(p, q, u)
                val dv = sign * side(p, q, v)
                // A vertex exactly on the line (value 0) goes into both parts.
                if (du >= 0) first.add(u)
                if (du <= 0) second.add(u)
                // Only a strict sign change adds a crossing, so a vertex lying on the line is
                // never counted in cut. In that case fewer than two crossings are found, and the
                // step records no Line.
                if (du * dv < 0) {
                    // Linear interpolation: du = 10 and dv = −30 give t = 10 / 40 = 0.25 along
                    // u→v.
                    val t = du / (du - dv)
                    val x = PointF(u.x + t * (v.x - u.x), u.y + t * (v.y - u.y))
                    first.add(x)
                    second.add(x)
                    cut.add(x)
                }
            }
            areas[s.area] = clean(first)
            // The second part is inserted right after the first, which shifts every later area up
            // by one; grid's area indices rely on this.
            areas.add(s.area + 1, clean(second))
            // span is the box size along the drag direction; moveLine uses it to turn pixels into
            // a fraction.
            if (cut.size == 2) lines.add(Line(s, cut[0], cut[1], if (s.vertical) box.width() else box.height()))
        }
    }

    /** Moves a line by a drag of (dx, dy), keeping its ends inside 10..90% of the area it cut. */
    fun moveLine(line: Line, dx: Float, dy: Float) {
        val s = line.step
        // Example: dx = 20 on a span of 200 moves the line by 0.1.
        var f = (if (s.vertical) dx else dy) / line.span
        // With start 0.3 and end 0.5, the shift is held within −0.2..0.4. coerceIn throws when the
        // range is reversed, which happens once start and end differ by more than 0.8.
        f = f.coerceIn(0.1f - min(s.start, s.end), 0.9f - maxOf(s.start, s.end))
        s.start += f
        s.end += f
        layout()
    }

    /**
     * Distance is measured to the segment, and lines are in step order, so an earlier step wins
     * where two lines lie within slop.
     */
    fun findLine(x: Float, y: Float, slop: Float): Line? = lines.firstOrNull { dist(it.a, it.b, x, y) < slop }

    fun findArea(x: Float, y: Float): Int = areas.indexOfFirst { contains(it, x, y) }

    /** The area inset by padding with corners rounded by radian. */
    fun areaPath(i: Int, path: Path, box: RectF) {
        // Corners are rounded on the inset polygon, and box is overwritten with that polygon's
        // bounds.
        val poly = inset(areas[i], padding)
        path.reset()
        for (k in poly.indices) {
            val v = poly[k]
            val a = toward(v, poly[(k + poly.size - 1) % poly.size])
            val b = toward(v, poly[(k + 1) % poly.size])
            if (k == 0) path.moveTo(a.x, a.y) else path.lineTo(a.x, a.y)
            path.quadTo(v.x, v.y, b.x, b.y)
        }
        path.close()
        box.set(box(poly))
    }

    private fun toward(v: PointF, w: PointF): PointF {
        val d = hypot(w.x - v.x, w.y - v.y)
        // Each curve endpoint sits radian along the edge but at most half the edge's length, so
        // neighbouring curves never overlap. Radian 10 on an edge of 100 gives t = 0.1, but on an
        // edge of 12 only 6 units. A zero-length edge returns v itself.
        val t = if (d > 0) min(radian, d / 2) / d else 0f
        return PointF(v.x + (w.x - v.x) * t, v.y + (w.y - v.y) * t)
    }

    companion object {
        /**
         * Cross product of p→q and p→u; its sign tells which side u lies on, and it is 0 on the
         * line.
         */
        private fun side(p: PointF, q: PointF, u: PointF) = (q.x - p.x) * (u.y - p.y) - (q.y - p.y) * (u.x - p.x)

        /**
         * Drops any point within 0.01 of the next one on both axes, wrapping round, so a crossing
         * that lands on a vertex leaves no duplicate corner.
         */
        private fun clean(poly: List<PointF>): List<PointF> = poly.filterIndexed { i, u ->
            val v = poly[(i + 1) % poly.size]
            abs(u.x - v.x) > 0.01f || abs(u.y - v.y) > 0.01f
        }

        fun box(poly: List<PointF>) = RectF(poly.minOf { it.x }, poly.minOf { it.y }, poly.maxOf { it.x }, poly.maxOf { it.y })

        fun contains(poly: List<PointF>, x: Float, y: Float): Boolean {
            var inside = false
            var j = poly.size - 1
            for (i in poly.indices) {
                val a = poly[i]
                val b = poly[j]
                // Even-odd ray test. The division only runs when the edge's ends lie on opposite
                // sides of y, so b.y − a.y is never 0.
                if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside
                j = i
            }
            return inside
        }

        fun dist(a: PointF, b: PointF, x: Float, y: Float): Float {
            val l = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y)
            // t projects the point onto the segment and is clamped to 0..1, so beyond either end
            // the distance is to that end; a zero-length segment measures to a.
            val t = if (l > 0) (((x - a.x) * (b.x - a.x) + (y - a.y) * (b.y - a.y)) / l).coerceIn(0f, 1f) else 0f
            return hypot(a.x + t * (b.x - a.x) - x, a.y + t * (b.y - a.y) - y)
        }

        /** Moves every edge of a convex polygon inward by d. */
        fun inset(poly: List<PointF>, d: Float): List<PointF> {
            // Returns the same list, not a copy.
            if (d == 0f) return poly
            var area = 0f
            for (i in poly.indices) {
                val u = poly[i]
                val v = poly[(i + 1) % poly.size]
                area += u.x * v.y - v.x * u.y
            }
            // The shoelace sign gives the winding, so the normals below point inward for either
            // winding; layout's rectangle gives a positive sum.
            val sign = if (area > 0) 1f else -1f
            val n = poly.size
            // Each edge i moved along its inward normal: a point and a direction.
            val pts = Array(n) { i ->
                val u = poly[i]
                val v = poly[(i + 1) % n]
                val len = hypot(v.x - u.x, v.y - u.y)
                // Example: in a square 0..100 with d = 5, edge (0, 0)→(100, 0) moves to start at
                // (0, 5).
                PointF(u.x - sign * (v.y - u.y) / len * d, u.y + sign * (v.x - u.x) / len * d)
            }
            return List(n) { i ->
                val j = (i + n - 1) % n
                val r = PointF(poly[i].x - poly[j].x, poly[i].y - poly[j].y)
                val s = PointF(poly[(i + 1) % n].x - poly[i].x, poly[(i + 1) % n].y - poly[i].y)
                // The new vertex is where the moved previous edge meets the moved current edge,
                // and parallel edges (cross near 0) keep the moved point. For that square, corner
                // (0, 0) comes out at (5, 5).
                val cross = r.x * s.y - r.y * s.x
                if (abs(cross) < 1e-6f) PointF(pts[i].x, pts[i].y) else {
                    val t = ((pts[i].x - pts[j].x) * s.y - (pts[i].y - pts[j].y) * s.x) / cross
                    PointF(pts[j].x + t * r.x, pts[j].y + t * r.y)
                }
            }
        }

        /**
         * Bands side by side (or stacked, when not [columns]); band i is cut the other way into
         * counts[i] areas. [slant] tilts the cuts, alternating their direction.
         */
        @JvmStatic
        fun grid(counts: IntArray, columns: Boolean, slant: Float = 0f): PuzzleLayout {
            val steps = ArrayList<Step>()
            val k = counts.size
            for (i in 0 until k - 1) {
                // Band i cuts the remaining area at 1/(k − i). With k = 3 that is 1/3, then 1/2 of
                // the rest, giving three equal bands.
                val f = 1f / (k - i)
                // Start and end sit t on either side of the even cut, so each line tilts by 2t,
                // and the direction alternates from step to step.
                val t = if (i % 2 == 0) slant else -slant
                steps.add(Step(i, columns, f - t, f + t))
            }
            // Bands are split from the last one back, so the areas each split inserts lie after
            // every band still to be split, and those bands' indices stay valid.
            for (j in k - 1 downTo 0) for (r in 0 until counts[j] - 1) {
                // Inside a band of c areas, step r cuts area j + r at 1/(c − r), the same
                // equal-share rule.
                val f = 1f / (counts[j] - r)
                val t = if ((j + r) % 2 == 0) slant / 2 else -slant / 2
                steps.add(Step(j + r, !columns, f - t, f + t))
            }
            return PuzzleLayout(steps)
        }

        /** Ways to split n areas into 1..4 bands of 1..4 areas each (all-single splits left out: they equal one band the other way). */
        @JvmStatic
        fun splits(n: Int): List<IntArray> {
            val out = ArrayList<IntArray>()
            fun walk(left: Int, acc: List<Int>) {
                if (left == 0) {
                    if (acc.size == 1 || acc.any { it > 1 }) out.add(acc.toIntArray())
                    return
                }
                if (acc.size == 4) return
                // Parts are ordered, so [1, 2] and [2, 1] both appear. An n of 0 or above 16
                // yields nothing.
                for (p in 1..min(4, left)) walk(left - p, acc + p)
            }
            walk(n, emptyList())
            // The score is the spread between bands plus half the gap between band count and
            // largest band, so even, near-square shapes come first. For n = 4, [2, 2] scores 0,
            // [4] and [1, 1, 2] score 1.5, and [1, 3] scores 3. The sort is stable, so ties keep
            // walk order.
            return out.sortedBy { c -> c.max() - c.min() + abs(c.size - c.max()) / 2f }.take(6)
        }
    }
}
