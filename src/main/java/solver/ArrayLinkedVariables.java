/*
 * Stores one row's sparse coefficients as a singly linked list in three parallel arrays. ID holds
 * a variable id, VALUE its coefficient and NEXT the slot of the following node, with -1 marking
 * the end. Nodes stay in ascending id order: add and put link a new node after the last node with
 * a smaller id, reusing a freed slot or doubling the arrays when none is left. Each insertion or
 * removal also updates the variable's usageCount and row membership, and variables are looked up
 * by id in mCache.solverVariables.
 */
package solver;

import java.util.Arrays;

//Some basic explanation about how this class is working:
//It stores values in a row
//There is a head that points to the "next" offset available with a value.
//There is also a tail that points to the offset for the last item added.
//There can be either the case where tail is incremented (normal incrementation) or
//tail is set to an unallocated memory (full memory).
//If tail is set to an unallocated memory, when the insertion comes, we try to find a space
//available on variables id that is available (probably has been removed previously).
//If it is not found it increases the size of all related arrays.
public class ArrayLinkedVariables implements ArrayRow.Variables {

    public final ArrayRow row;
    /**
     * Number of live nodes. Every walk also stops after this many steps, not only at -1.
     */
    public int currentSize = 0;
    /**
     * Capacity of the three arrays; it starts at 8 and doubles on each growth.
     */
    public int MAX_SIZE = 8;
    /**
     * remove clears this when it removes the variable held here; nothing in this class assigns it
     * otherwise.
     */
    public SolverVariable candidate = null;
    /**
     * Parallel arrays indexed by slot, where an ID of -1 marks a slot freed by remove. New and
     * grown arrays hold 0 there, so the free-slot scan finds only slots that remove has freed.
     */
    public int[] ID = new int[MAX_SIZE];
    public int[] NEXT = new int[MAX_SIZE];
    public float[] VALUE = new float[MAX_SIZE];
    /**
     * Static, so every instance shares it. add treats any value or sum inside (-epsilon, epsilon)
     * as zero.
     */
    public static float epsilon = 0.001f;
    public int head = -1;
    /**
     * Starts at -1 so that the first tail++ lands on slot 0.
     */
    public int tail = -1;
    /**
     * Once true, tail names a reusable slot rather than the next unused one.
     */
    public boolean isFull = false;

    //Pointers on the cache
    public final Cache mCache;

    public ArrayLinkedVariables(ArrayRow row, Cache cache) {
        this.row = row;
        this.mCache = cache;
    }



    /**
     * Walks index nodes from head, so the cost grows with index. Returns null for a negative index
     * or one at or above currentSize.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int count = 0;
        int current = head;
        while (current != -1 && count < currentSize) {
            if (count == index) {
                return mCache.solverVariables[ID[current]];
            }
            current = NEXT[current];
            count++;
        }
        return null;
    }

    /**
     * Accumulates value into the variable's coefficient. Example: 0.5 plus -0.4995 gives 0.0005,
     * which is inside epsilon, so it becomes 0 and the node is unlinked. removeFromDefintion only
     * decides whether the row is detached from the variable; usageCount drops either way.
     */
    @Override
    public void add(SolverVariable variable, float value, boolean removeFromDefintion) {
        //Basic implementation for simple insertion sorting...
        boolean isSameValue = value > -epsilon && value < epsilon;
        if(isSameValue) return ;
        // When the list is empty, slot 0 becomes the only node.
        if(head == -1){
            //Put it to head..
            head = 0;
            VALUE[0] = value;
            ID[0] = variable.id;
            NEXT[0] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            currentSize++;
            if(!isFull) tail++;
            if(tail >= ID.length) {
                isFull = true;
                tail = ID.length - 1;
            }
        }else{
            int count = 0;
            int current = head;
            int previous = -1;
            // Because ids are ascending, previous ends as the last node with a smaller id, and a
            // new node is linked after it.
            while(current != -1 && count < currentSize){
                if (ID[current] == variable.id ){
                    VALUE[current] += value;
                    if(VALUE[current] > -epsilon && VALUE[current] < epsilon){
                        VALUE[current] = 0.0f;
                    }
                    // When the arrays are full, tail is pointed at the unlinked slot.
                    if(VALUE[current] == 0.0f){
                        if(current == head){
                            head = NEXT[current];
                        }else{
                            NEXT[previous] = NEXT[current];
                        }
                        if(removeFromDefintion)
                            variable.removeFromRow(row);
                        if(isFull) {
                            tail = current;
                        }
                        variable.usageCount--;
                        currentSize--;
                    }
                    return ;
                }else if(ID[current] < variable.id){
                    previous = current;
                }
                count++;
                current = NEXT[current];
            }
            // A new node normally takes the slot after tail. When full, tail is reused if its ID
            // is -1; otherwise the scan below takes the first -1 slot, provided fewer nodes than
            // slots exist.
            int nextTail = tail + 1;
            if(isFull){
                if(ID[tail] == -1){
                    nextTail = tail;
                }else{
                    nextTail = ID.length;
                }
            }
            if(nextTail >= ID.length && currentSize < ID.length){
                for (int i = 0; i < ID.length; i++) {
                    if(ID[i] == -1){
                        nextTail = i;
                        break;
                    }
                }
            }
            // With no free slot, capacity doubles and the node takes the first new slot. Example:
            // with 8 live slots, nextTail is 8, MAX_SIZE becomes 16 and tail 7, and tail++ below
            // makes tail 8.
            if(nextTail >= ID.length){
                nextTail = ID.length;
                MAX_SIZE *= 2;
                isFull = false;
                tail = nextTail - 1;
                VALUE = Arrays.copyOf(VALUE, MAX_SIZE);
                ID = Arrays.copyOf(ID, MAX_SIZE);
                NEXT = Arrays.copyOf(NEXT, MAX_SIZE);
            }
            ID[nextTail] = variable.id;
            VALUE[nextTail] = value;
            // Linking after previous keeps ascending id order. When no node has a smaller id, the
            // new node becomes the head.
            if(previous != -1 ){
                NEXT[nextTail] = NEXT[previous];
                NEXT[previous] = nextTail;
            }else{
                NEXT[nextTail] = head;
                head = nextTail;
            }
            variable.usageCount++;
            variable.addToRow(row);
            currentSize++;
            if(!isFull) tail++;
            if(tail >= ID.length) {
                isFull = true;
                tail = ID.length - 1;
            }
        }
    }

    /**
     * Sets the coefficient instead of adding to it. Exact 0 removes the variable, an existing node
     * is overwritten even with a value inside epsilon, and a new variable is inserted the same way
     * as in add.
     */
    @Override
    public final void put(SolverVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
        } else {
            if(head == -1){
                //Put it to head..
                head = 0;
                VALUE[0] = value;
                ID[0] = variable.id;
                NEXT[0] = -1;
                variable.usageCount++;
                variable.addToRow(row);
                currentSize++;
                if(!isFull) tail++;
                if(tail >= ID.length) {
                    isFull = true;
                    tail = ID.length - 1;
                }
            }else {
                int count = 0;
                int current = head;
                int previous = -1;
                while(current != -1 && count < currentSize){
                    if (ID[current] == variable.id ){
                       VALUE[current] = value;
                        return;
                    }else if(ID[current] < variable.id){
                        previous = current;
                    }
                    count++;
                    current = NEXT[current];
                }
                int nextTail = tail + 1;
                if(isFull){
                    if(ID[tail] == -1){
                        nextTail = tail;
                    }else{
                        nextTail = ID.length;
                    }
                }
                if(nextTail >= ID.length && currentSize < ID.length){
                    for (int i = 0; i < ID.length; i++) {
                        if(ID[i] == -1){
                            nextTail = i;
                            break;
                        }
                    }
                }
                if(nextTail >= ID.length){
                    nextTail = ID.length;
                    MAX_SIZE *= 2;
                    isFull = false;
                    tail = nextTail - 1;
                    VALUE = Arrays.copyOf(VALUE, MAX_SIZE);
                    ID = Arrays.copyOf(ID, MAX_SIZE);
                    NEXT = Arrays.copyOf(NEXT, MAX_SIZE);
                }
                ID[nextTail] = variable.id;
                VALUE[nextTail] = value;
                if(previous != -1 ){
                    NEXT[nextTail] = NEXT[previous];
                    NEXT[previous] = nextTail;
                }else{
                    NEXT[nextTail] = head;
                    head = nextTail;
                }
                variable.usageCount++;
                variable.addToRow(row);
                currentSize++;
                if(!isFull) tail++;
                // Unlike add, also marks the arrays full once live nodes fill every slot, even if
                // tail has not reached the end.
                if(currentSize >= ID.length) {
                    isFull = true;
                }
                if(tail >= ID.length) {
                    isFull = true;
                    tail = ID.length - 1;
                }
            }
        }
    }

    /**
     * Detaches the row from each listed variable and then resets the list. The arrays and capacity
     * are kept, so the next insertion starts again at slot 0.
     */
    @Override
    public final void clear() {
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
           SolverVariable variable = mCache.solverVariables[ID[current]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            count++;
            current = NEXT[current];
        }
        head = -1;
        tail = -1;
        isFull = false;
        currentSize = 0;
    }


    /**
     * Negates every coefficient in place, which multiplies the whole row by -1.
     */
    @Override
    public void invert() {
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            VALUE[current] *= -1;
            count++;
            current = NEXT[current];
        }
    }

    /**
     * Substitutes arrayRow's definition for its variable and returns that variable's old
     * coefficient here (0 when absent). Example: with 2·x here and x defined as 3·y - 1·z, x is
     * removed and add merges 6·y and -2·z into existing terms. The coefficient is read before
     * remove, because remove unlinks it.
     */
    @Override
    public float updateFromRow(ArrayRow arrayRow, boolean removeFromDefinition) {
        float value = getVariableValue(arrayRow.variable);
        remove(arrayRow.variable, removeFromDefinition);
        ArrayRow.Variables variables = (arrayRow).variables;
        int count = variables.getSize();

        for(int i = 0; i < count; ++i) {
            SolverVariable variable = variables.getVariable(i);
            float arrayRowVariableValue = variables.getVariableValue(variable);
            float newValue = value * arrayRowVariableValue;
            add(variable, newValue, removeFromDefinition);
        }

        return value;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        if(head == -1) return false;
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            if(ID[current] == variable.id) return true;
            count++;
            current = NEXT[current];
        }
        return false;
    }

    @Override
    public int getSize() {
        return currentSize;
    }

    /**
     * Position-based, like getVariable; returns 0 for an out-of-range index.
     */
    @Override
    public float getValueAt(int index) {
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            if(count == index) return VALUE[current];
            count++;
            current = NEXT[current];
        }
        return 0;
    }

    /**
     * candidate is cleared first, even when the variable is absent. Returns the removed
     * coefficient, or 0 when the variable is absent. The freed slot's ID becomes -1 so the
     * free-slot scan can find it, and when the arrays are full tail points at it.
     */
    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (candidate == variable) {
            candidate = null;
        }
        //Basic array linked list remove
        if(head == -1) return 0;
        int count = 0;
        int current = head;
        int previous = -1;
        while(current != -1 && count < currentSize){
            if(ID[current] == variable.id ){
               break;
            }
            previous = current;
            current = NEXT[current];
            count++;
        }
        // A match was found only if the loop broke early, before reaching -1 or currentSize steps.
        if(current != -1 && count < currentSize){
            if(current == head){
                head = NEXT[current];
            }else{
                NEXT[previous] = NEXT[current];
            }
            if(removeFromDefinition){
                variable.removeFromRow(row);
            }
            variable.usageCount--;
            currentSize--;
            ID[current] = -1;
            if(isFull){
                tail = current;
            }
            return VALUE[current];
        }
        return 0;
    }

    /**
     * Returns 0 for a variable not in the row, the same as an explicit zero coefficient.
     */
    @Override
    public final float getVariableValue(SolverVariable variable) {
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            if(ID[current] == variable.id ){
                return VALUE[current];
            }
            count++;
            current = NEXT[current];
        }
        return 0;
    }

    @Override
    public void divideAll(float value) {
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            VALUE[current] /= value;
            count++;
            current = NEXT[current];
        }
    }

    /**
     * Lists nodes in ascending id order as " -> value : variable", where the variable text comes
     * from its own toString through the cache.
     */
    @Override
    public String toString() {
        String result = "";
        int count = 0;
        int current = head;
        while(current != -1 && count < currentSize){
            SolverVariable variable = mCache.solverVariables[ID[current]];

            result += " -> ";
            result += VALUE[current] + " : " + variable;

            count++;
            current = NEXT[current];
        }
        return result;
    }
}
