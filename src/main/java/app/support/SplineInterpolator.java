/*
 * Piecewise-linear interpolation over ascending knots xValues, with one row of yValues per knot
 * and one entry per dimension in each row. Inside the knot range a value is blended between the
 * two knots around x; outside it, the end knot's value is extended along the first or last
 * segment's slope. interpolate and slopeAt read only dimension 0. interpolateInto and
 * interpolateFloats fill every dimension and take their extrapolation slopes from slopesInto
 * through the shared tangents array, so concurrent calls on one instance write the same buffer.
 */
package app.support;

public final class SplineInterpolator extends Curve {
   /**
    * Scratch slopes, one per dimension, sized from the first row of yValues and refilled by each
    * extrapolating call.
    */
   public double[] tangents;
   public double[] xValues;
   /**
    * Indexed [knot][dimension]; each row is read as if it were as long as the first.
    */
   public double[][] yValues;

   public SplineInterpolator(double[] xValues, double[][] yValues) {
      int numPoints = xValues.length;
      int n = yValues[0].length;
      this.tangents = new double[n];
      this.xValues = xValues;
      this.yValues = yValues;
      if (n > 2) {
         double pre = 0.0;
         int i = 0;

         while(i < xValues.length) {
            double val = yValues[i][0];
            if (i > 0) {
               double delta = val - pre;
               Math.hypot(delta, delta);
            }

            ++i;
            pre = val;
         }
      }

   }

   @Override
   public final double getXValues()[] {
      return this.xValues;
   }

   @Override
   public final double interpolate(double x) {
      int n = this.xValues.length;
      double sum = 0.0;
      double startX = this.xValues[0];
      double v;
      // Left of the first knot, extrapolate. With knots {0, 2, 4} and dimension-0 values {1, 5,
      // 3}, slopeAt(0) is (5 - 1) / 2 = 2, so x = -1 gives 1 + (-1)(2) = -1.
      if (x <= startX) {
         v = this.yValues[0][0];
         double dx = x - startX;
         double dydx = this.slopeAt(startX);
         sum = v + dx * dydx;
      } else {
         int last = n - 1;
         double endX = this.xValues[last];
         // At or past the last knot the same rule runs from the end: x = 5 gives 3 + (1)(3 - 5) /
         // 2 = 2.
         if (x >= endX) {
            v = this.yValues[last][0];
            double dx = x - endX;
            double dydx = this.slopeAt(endX);
            sum = v + dx * dydx;
         } else {
            int i = 0;

            while(i < n - 1) {
               // An exact knot hit returns that knot's value without blending.
               if (x == this.xValues[i]) {
                  sum = this.yValues[i][0];
                  break;
               }

               double xlo_val = this.xValues[i];
               int next = i + 1;
               double xhi_val = this.xValues[next];
               if (x < xhi_val) {
                  double ylo_val = this.yValues[i][0];
                  v = this.yValues[next][0];
                  // h is the fraction of the way from xlo to xhi; x = 3 gives h = 0.5 and 0.5 * 5
                  // + 0.5 * 3 = 4.
                  double h = (x - xlo_val) / (xhi_val - xlo_val);
                  sum = (1.0 - h) * ylo_val + v * h;
                  break;
               }

               ++i;
            }
         }
      }

      return sum;
   }

   @Override
   public final void interpolateInto(double x, double[] vec) {
      int n = this.xValues.length;
      int m = this.yValues[0].length;
      double startX = this.xValues[0];
      if (x <= startX) {
         // Fills tangents with every dimension's first-segment slope before the loop reads them;
         // vec must hold at least one entry per dimension.
         this.slopesInto(startX, this.tangents);

         for(int m_i = 0; m_i < m; ++m_i) {
            double v = this.yValues[0][m_i];
            double dx = x - this.xValues[0];
            double dydx = this.tangents[m_i];
            v += dx * dydx;
            vec[m_i] = v;
         }
      } else {
         int last = n - 1;
         double endX = this.xValues[last];
         if (x >= endX) {
            this.slopesInto(endX, this.tangents);

            for(int i = 0; i < m; ++i) {
               double v = this.yValues[last][i];
               double dx = x - this.xValues[last];
               double dydx = this.tangents[i];
               v += dx * dydx;
               vec[i] = v;
            }
         } else {
            int seg = 0;

            while(seg < n - 1) {
               double xlo_val;
               // An exact knot hit writes that knot's values, and the blend below then runs with h
               // = 0 and writes the same values.
               if (x == this.xValues[seg]) {
                  for(int i = 0; i < m; ++i) {
                     xlo_val = this.yValues[seg][i];
                     vec[i] = xlo_val;
                  }
               }

               xlo_val = this.xValues[seg];
               int next = seg + 1;
               double xhi_val = this.xValues[next];
               if (x < xhi_val) {
                  for(int i = 0; i < m; ++i) {
                     double ylo_val = this.yValues[seg][i];
                     double v = this.yValues[next][i];
                     double h = (x - xlo_val) / (xhi_val - xlo_val);
                     vec[i] = (1.0 - h) * ylo_val + v * h;
                  }
                  break;
               }

               seg = next;
            }
         }
      }

   }

   /**
    * Follows the same path as interpolateInto; results are computed in double and narrowed to
    * float only when stored in vec.
    */
   @Override
   public final void interpolateFloats(double x, float[] vec) {
      int n = this.xValues.length;
      int m = this.yValues[0].length;
      double startX = this.xValues[0];
      if (x <= startX) {
         this.slopesInto(startX, this.tangents);

         for(int m_i = 0; m_i < m; ++m_i) {
            double v = this.yValues[0][m_i];
            double dx = x - this.xValues[0];
            double dydx = this.tangents[m_i];
            v += dx * dydx;
            vec[m_i] = (float)v;
         }
      } else {
         int last = n - 1;
         double endX = this.xValues[last];
         if (x >= endX) {
            this.slopesInto(endX, this.tangents);

            for(int i = 0; i < m; ++i) {
               double v = this.yValues[last][i];
               double dx = x - this.xValues[last];
               double dydx = this.tangents[i];
               v += dx * dydx;
               vec[i] = (float)v;
            }
         } else {
            int seg = 0;

            while(seg < n - 1) {
               double xlo_val;
               if (x == this.xValues[seg]) {
                  for(int i = 0; i < m; ++i) {
                     xlo_val = this.yValues[seg][i];
                     vec[i] = (float)xlo_val;
                  }
               }

               xlo_val = this.xValues[seg];
               int next = seg + 1;
               double xhi_val = this.xValues[next];
               if (x < xhi_val) {
                  for(int i = 0; i < m; ++i) {
                     double ylo_val = this.yValues[seg][i];
                     double v = this.yValues[next][i];
                     double h = (x - xlo_val) / (xhi_val - xlo_val);
                     vec[i] = (float)((1.0 - h) * ylo_val + v * h);
                  }
                  break;
               }

               seg = next;
            }
         }
      }

   }

   @Override
   public final double slopeAt(double x) {
      int len = this.xValues.length;
      double start = this.xValues[0];
      // x is clamped into the knot range, so any x outside it gets the end segment's slope.
      if (x < start) {
         x = start;
      } else {
         double end = this.xValues[len - 1];
         if (x >= end) {
            x = end;
         }
      }

      int i = 0;

      while(i < len - 1) {
         double trial_x = this.xValues[i + 1];
         // The first segment whose upper knot is at or above x wins, so x on a shared knot takes
         // the left segment's slope: x = 2 gives (5 - 1) / 2 = 2, not (3 - 5) / 2 = -1.
         if (x <= trial_x) {
            double dx = trial_x - this.xValues[i];
            double y1 = this.yValues[i + 1][0];
            double y0 = this.yValues[i][0];
            return (y1 - y0) / dx;
         }

         ++i;
      }

      // Reached only with a single knot, where no segment exists, or with a NaN x.
      return 0.0;
   }

   @Override
   public final void slopesInto(double x, double[] vec) {
      int n_points = this.xValues.length;
      int n_dim = this.yValues[0].length;
      double start = this.xValues[0];
      if (x <= start) {
         x = start;
      } else {
         double end = this.xValues[n_points - 1];
         if (x >= end) {
            x = end;
         }
      }

      int i = 0;

      // Same search as slopeAt, over every dimension; with a single knot the loop never runs and
      // vec keeps its old contents.
      while(i < n_points - 1) {
         double trial_x = this.xValues[i + 1];
         if (x <= trial_x) {
            double dx = trial_x - this.xValues[i];

            for(int dim = 0; dim < n_dim; ++dim) {
               double y1 = this.yValues[i + 1][dim];
               double y0 = this.yValues[i][dim];
               vec[dim] = (y1 - y0) / dx;
            }
            break;
         }

         ++i;
      }

   }
}
