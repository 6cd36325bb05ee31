/*
 * Holds a square array A that callers fill directly. solve() reduces A and the right-hand side b
 * to upper-triangular form by Gaussian elimination with row swaps, then back-substitutes into x.
 * Both A and b are overwritten, so refill them before another solve.
 */
package syvodex.lib.math.optimization.linearprogramming;

public class Matrix {
  /************************************************************************\
  *	Square matrix that solves linear systems A x = b by Gaussian
  * elimination with partial pivoting.
  \************************************************************************/

    /********************************************************************\
    *                      Class Variables                               *
    \********************************************************************/

    //********************************* size *****************************

    private int size;



    //********************************* temp ******************************

    private double temp[];


    //********************************* A ******************************


    public double A[][];



    /********************************************************************\
    *                  Method Definitions - Public                       *
    \********************************************************************/


    //*********************************** Matrix ***********************************

    public Matrix( final int s )
    {
      A   			= new double[ s ][ s ];

      temp 		= new double[ s ];

			size = s;
    }



    //******************************* solve **********************************

    // Solves A x = b in place; A and b are overwritten during elimination.
    // Zero pivots are skipped rather than reported.
    public boolean solve( final double x[] , final double b[] )
    {
						double val;
	int i,j,l,k;
		i = 0;
		while (i < size-1)
		{
		    k = i;
		    val = Math.abs(A[i][i]);

		    // The largest absolute entry at or below the diagonal becomes the pivot; for example,
		    // column values 1, -4, 3 pick the -4 row, and ties keep the earlier row.
		    for (j=i+1; j < size; j++)
				if (Math.abs(A[j][i]) > val)
				{
				    k = j;
				    val = Math.abs(A[j][i]);
				}

		    if (k != i)
		    {
		        // b[k] is swapped together with row k so that each equation keeps its own
		        // right-hand side.
		        val=b[k];
		        b[k]=b[i];
		        b[i]=val;
		        for (l=0; l < size; l++)
		        {
		            val = A[k][l];
		            A[k][l] = A[i][l];
		            A[i][l] = val;
		        }
		    }

		    if (A[i][i] != 0)
		    {
		        for (l=i+1; l < size; l++)
		        {
		            // For example, A[l][i]=6 and A[i][i]=3 give 2, and subtracting twice row i
		            // zeroes A[l][i]; j starts at i because the earlier columns are already zero.
		            val = A[l][i] / A[i][i];
		            b[l] = b[l] - val * b[i];
		            for (j = i; j < size; j++)
		                A[l][j] = A[l][j] - val*A[i][j];
		        }
		    }
		    i++;
		}

		// Back substitution runs bottom-up, so every x[j] with j>i is known before x[i] uses it.
		for (i=size-1; i >= 0; i--)
		{
		    x[i] = b[i];
		    for (j=size-1; j > i; j--)
		        x[i] = x[i] - x[j]*A[i][j];
		    if (A[i][i] != 0)
		        x[i] /= A[i][i];
		}
		return true;
	    }
}
