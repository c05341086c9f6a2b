/*
 * Empty state type whose companion holds one shared instance, created once.
 */
package app.state

class State {
     companion object StateProvider {
          val getState: State = State()
     }
}
